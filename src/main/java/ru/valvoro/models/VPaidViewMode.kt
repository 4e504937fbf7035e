package ru.valvoro.models

/** The VPAID viewMode values. */
enum class VPaidViewMode(val value: String) {
    NORMAL("normal"),
    THUMBNAIL("thumbnail"),
    FULLSCREEN("fullscreen")
}

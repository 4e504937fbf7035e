package ru.valvoro.models

import android.net.Uri

/** A VideoClicks child: ClickThrough, ClickTracking or CustomClick. */
data class VideoClick(val type: ClickType, val clickUrl: Uri?) {

    @Suppress("EnumEntryName")
    enum class ClickType {
        through,
        tracking,
        custom
    }
}

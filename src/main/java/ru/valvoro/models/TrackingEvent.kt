package ru.valvoro.models

/** A Tracking element; type is null for events the SDK does not report. */
data class TrackingEvent(val type: EventType?, val trackUrl: String) {

    /** Entry names are the VAST event attribute values. */
    @Suppress("EnumEntryName")
    enum class EventType {
        creativeView,
        start,
        firstQuartile,
        midpoint,
        thirdQuartile,
        complete,
        pause,
        resume,
        close,
        skip;

        companion object {
            fun fromName(name: String?): EventType? = values().firstOrNull { it.name == name }
        }
    }
}

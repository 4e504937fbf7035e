package ru.welsavia.admodule

/** Whether a click-through ends the ad block (YES) or only pauses the ad (NO). */
enum class AdCloseEnum {
    YES,
    NO
}

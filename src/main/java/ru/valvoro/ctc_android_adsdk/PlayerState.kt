package ru.valvoro.ctc_android_adsdk

/** States PlayerLayerView reports to its listener. */
enum class PlayerState {
    NotSetURL,
    ReadyToPlay,
    Buffering,
    BufferFinished,
    PlayedToTheEnd,
    Error
}

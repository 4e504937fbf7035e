package tv.alnera.banners.presentation.utils

/**
 * Why a banner closed; value is the label reported for it.
 */
enum class CloseReason(val value: String) {
    Exit("exit"),
    Click("click"),
    EndWatch("end_watch"),
    LoadingError("loading_error"),
    DisplayingError("displaying_error")
}

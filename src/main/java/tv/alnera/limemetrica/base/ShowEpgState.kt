package tv.alnera.limemetrica.base

/**
 * How the EPG was shown; value is the label sent with the event.
 */
enum class ShowEpgState(val value: String) {
    Open("открытие"),
    Close("закрытие")
}

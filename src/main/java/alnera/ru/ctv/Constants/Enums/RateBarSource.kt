package alnera.ru.ctv.Constants.Enums

enum class RateBarSource(private val value: String) {
    SIDEBAR("сайдбар"),
    OFFER("предложение оценить");

    /**
     * Because toString is overridden, string templates print the label rather than SIDEBAR or
     * OFFER.
     */
    override fun toString(): String {
        return value
    }
}

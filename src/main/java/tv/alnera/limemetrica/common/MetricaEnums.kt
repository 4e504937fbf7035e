package tv.alnera.limemetrica.common

/**
 * Fixed labels sent as event values.
 */
object MetricaEnums {

    /**
     * Viewing mode; value is the label reported under "режим".
     */
    enum class OnlineMode(val value: String) {
        Online("онлайн"),
        Archive("архив")
    }
}

package tv.alnera.limemetrica.base

/**
 * Where the EPG was opened; value is the label sent with the event.
 */
enum class EpgSource(val value: String) {
    Player("плеер")
}

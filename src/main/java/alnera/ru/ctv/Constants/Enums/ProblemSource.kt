/*
 * Where a problem report was opened: the host's two report entry points, the channel list and the
 * sidebar menu; toString gives the Russian label sent with the event.
 */
package alnera.ru.ctv.Constants.Enums

enum class ProblemSource(private val value: String) {
    CHANNELS("список каналов"),
    MENU("меню");

    override fun toString(): String {
        return value
    }
}

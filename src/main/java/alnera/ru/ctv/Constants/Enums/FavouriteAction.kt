/*
 * What was done with a favourite channel; toString gives the Russian label that keys the event.
 */
package alnera.ru.ctv.Constants.Enums

enum class FavouriteAction(private val value: String) {
    ADD("добавление");

    override fun toString(): String {
        return value
    }
}

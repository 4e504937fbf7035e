/*
 * The screen a favourite action was made on; toString gives the Russian label sent with the event.
 */
package alnera.ru.ctv.Constants.Enums

enum class FavouriteScreen(private val value: String) {
    PLAYER("плеер");

    override fun toString(): String {
        return value
    }
}

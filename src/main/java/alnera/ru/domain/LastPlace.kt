/*
 * The list the player was last opened from: all channels or the favourites.
 */
package alnera.ru.domain

enum class LastPlace {
    CHANNELS,
    FAVOURITES
}

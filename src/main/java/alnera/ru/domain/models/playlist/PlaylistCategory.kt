/*
 * The section a channel row belongs to when favourites are shown as their own section.
 */
package alnera.ru.domain.models.playlist

enum class PlaylistCategory {
    Main,
    Favourites
}

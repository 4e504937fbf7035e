/*
 * Where the favourite channels are kept: on the device only, or with the user's account.
 */
package alnera.ru.common.data.utils.playlist

enum class FavouriteSourceStrategy {
    LOCAL,
    REMOTE,
}

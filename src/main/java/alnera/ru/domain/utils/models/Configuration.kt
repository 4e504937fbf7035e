/*
 * Features switched on for this build of the app: mini player, categories, kids mode, favourites
 * in the playlist, premium and the GDPR dialog.
 */
package alnera.ru.domain.utils.models

data class Configuration(
    val splitPlayer: Boolean = false,
    val needCategories: Boolean = false,
    val isKidsModeEnabled: Boolean = false,
    val showFavsInPlaylist: Boolean = false,
    val isPremiumEnabled: Boolean = false,
    val gdprEnabled: Boolean = false,
)

/*
 * One-shot events of the video player screen for its host: leave the player, or leave the kids
 * profile.
 */
package alnera.ru.ctv.ui.fragments.player

sealed class PlayerUiEvents {
    object ExitFromPlayer : PlayerUiEvents()
    object ExitFromKids : PlayerUiEvents()
}

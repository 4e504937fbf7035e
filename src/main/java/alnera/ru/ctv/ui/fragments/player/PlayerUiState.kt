/*
 * Layout of the video player screen: the small player beside the channel list (split mode) or the
 * player over the whole screen.
 */
package alnera.ru.ctv.ui.fragments.player

sealed class PlayerUiState {
    object MiniPlayer : PlayerUiState()
    object FullScreenPlayer : PlayerUiState()
}

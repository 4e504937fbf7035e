/*
 * Callbacks of SubtitlesManager: whether the playing stream has subtitles, and the user turning
 * them on or off.
 */
package alnera.ru.ctv.VideoPlayer.Players.Subtitles

interface SubtitlesManagerInterface {
    fun onSubtitlesAvailable()
    fun onSubtitlesUnavailable()
    fun onUserTurnOnSubtitles()
    fun onUserTurnOffSubtitles()
}

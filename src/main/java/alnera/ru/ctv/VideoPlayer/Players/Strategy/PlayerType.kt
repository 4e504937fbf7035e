/*
 * Which player plays a channel; the watching statistics label the player and the stream by it.
 */
package alnera.ru.ctv.VideoPlayer.Players.Strategy

enum class PlayerType {
    ValvoroPlayer,
    WebView,
}

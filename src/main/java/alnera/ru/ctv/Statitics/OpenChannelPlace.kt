/*
 * Defines the closed set of places a channel can be opened from, which ChannelReporter turns into
 * a source string.
 */
package alnera.ru.ctv.Statitics

sealed interface OpenChannelPlace {
    data object Channels: OpenChannelPlace

    data object TvRemoteSearch: OpenChannelPlace

    data object ViewArrow: OpenChannelPlace

    data object ViewIcons: OpenChannelPlace

    data object Favourite: OpenChannelPlace

    data object Search: OpenChannelPlace

    /**
     * This is the only case that carries data, and both its name and its id are sent.
     */
    data class ChannelsCategory(val id: Int, val name: String): OpenChannelPlace

    data object KidsMode: OpenChannelPlace

    data object Epg: OpenChannelPlace
    data object LastChannel: OpenChannelPlace
    data object ChannelPopular: OpenChannelPlace
    data object Push: OpenChannelPlace
}

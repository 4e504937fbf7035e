/*
 * Holds the typed digits, the channel list (null until loaded), the channels matching those digits
 * and the selected id. Derived properties find the selection by id and render the digits padded to
 * three places, e.g. "1 2 _".
 */
package alnera.ru.ctv.ui.channelswitchkeys.numberinput

import alnera.ru.domain.models.playlist.ChannelData

data class NumberInputState(
    val digits: String,
    val channels: List<ChannelData>?,
    val matches: List<ChannelData>,
    val selectedId: String?,
    val autoSelectRun: Int
) {
    val isLoaded: Boolean get() = channels != null
    val isNotFound: Boolean get() = isLoaded && matches.isEmpty()
    val selected: ChannelData? get() = matches.firstOrNull { it.id == selectedId }
    val selectedIndex: Int get() = matches.indexOfFirst { it.id == selectedId }
    val text: String get() = digits.padEnd(NumberInputReducer.MAX_DIGITS, '_').toList().joinToString(" ")
}

/*
 * Tests NumberInputReducer as a pure function. Each reduce takes a state and an action and returns
 * the next state. A test starts from start(1), one digit already typed, and feeds it loaded
 * channels, further digits or moves. Matches are the channels whose number starts with the typed
 * digits, ordered by number, and the first match is selected. Actions that change nothing return
 * the very same instance, which assertSame checks.
 */
package alnera.ru.ctv.ui.channelswitchkeys.numberinput

import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.StreamData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class NumberInputReducerTest {

    /**
     * Only id and number matter to the reducer in these tests; every other field is left empty or
     * zero.
     */
    private fun channel(id: String, number: String) = ChannelData(
        id = id, ruName = "ch$id", address = "", sortIndex = 0, access = 0, number = number, image = null,
        isForeign = false, regionCode = 0, sort = 0, drmStatus = 0, isFederal = false, useForeignPlayer = false,
        owner = "", categories = emptyList(), valvoroEventsUrl = "", hasEpg = false, streamTimeZone = 0,
        withUrlSound = false, foreignPlayerKey = 0, foreignPlayer = null, isValvoro = false,
        stream = StreamData(common = "", cdn = null, archive = null), favSort = 0, fav = false
    )

    /**
     * The numbers are 12, 1, 120 and 7. For the first digit "1" the matches in number order are b
     * (1), a (12) and c (120); d (7) never matches.
     */
    private val channels = listOf(channel("a", "12"), channel("b", "1"), channel("c", "120"), channel("d", "7"))

    @Test
    fun digitsNarrowTheMatchesAndSelectTheLowestNumber() {
        var state = NumberInputReducer.reduce(NumberInputReducer.start(1), NumberInputAction.ChannelsLoaded(channels))
        assertEquals(listOf("b", "a", "c"), state.matches.map { it.id })
        assertEquals("b", state.selected?.id)
        // "12" still matches 12 and 120. The text shows one '_' for the position still open.
        state = NumberInputReducer.reduce(state, NumberInputAction.Digit(2))
        assertEquals("1 2 _", state.text)
        assertEquals(listOf("a", "c"), state.matches.map { it.id })
        // No number starts with "125", so the state is marked not found.
        state = NumberInputReducer.reduce(state, NumberInputAction.Digit(5))
        assertTrue(state.isNotFound)
    }

    @Test
    fun aFullEntryRestartsOnANonZeroDigitAndIgnoresZero() {
        // The channel list is never loaded here, so only the digit handling is exercised.
        var state = NumberInputReducer.start(1)
        state = NumberInputReducer.reduce(state, NumberInputAction.Digit(2))
        state = NumberInputReducer.reduce(state, NumberInputAction.Digit(3))
        // After three digits the entry is full. A 0 cannot start a new number, so it is ignored
        // and the same state comes back.
        assertSame(state, NumberInputReducer.reduce(state, NumberInputAction.Digit(0)))
        // A non-zero digit on a full entry starts a new entry holding just that digit.
        assertEquals("4", NumberInputReducer.reduce(state, NumberInputAction.Digit(4)).digits)
    }

    @Test
    fun movesStayInsideTheMatchesAndAReloadKeepsAStillMatchingSelection() {
        var state = NumberInputReducer.reduce(NumberInputReducer.start(1), NumberInputAction.ChannelsLoaded(channels))
        // The selection is already the first match, so moving up one returns the same instance.
        assertSame(state, NumberInputReducer.reduce(state, NumberInputAction.Move(-1)))
        // A move of five from b is clamped to the last match, c.
        state = NumberInputReducer.reduce(state, NumberInputAction.Move(5))
        assertEquals("c", state.selected?.id)
        val run = state.autoSelectRun
        // Loading the channels again in reversed order keeps c selected because it still matches.
        // autoSelectRun stays the same value, so the selection is treated as unchanged.
        state = NumberInputReducer.reduce(state, NumberInputAction.ChannelsLoaded(channels.reversed()))
        assertEquals("c", state.selected?.id)
        assertEquals(run, state.autoSelectRun)
    }
}

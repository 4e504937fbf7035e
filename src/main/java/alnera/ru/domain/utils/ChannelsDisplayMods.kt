/*
 * How the channel list is laid out: as a list of lines or as square tiles. The setting is stored
 * as the constant's ordinal; fromInt turns it back, falling back to LINE for an unknown value.
 */
package alnera.ru.domain.utils

enum class ChannelsDisplayMods {
    LINE,
    SQUARE;

    companion object {
        @JvmStatic
        fun fromInt(value: Int): ChannelsDisplayMods = values().getOrElse(value) { LINE }
    }
}

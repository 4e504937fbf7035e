package ru.welsavia.channelone.tv1player.cast

import java.io.Serializable

/**
 * A discovered cast device as the device dialog lists it.
 */
class ChromeCastDeviceViewModel(
    @JvmField val name: String,
    @JvmField val title: String,
    @JvmField val address: String
) : Serializable

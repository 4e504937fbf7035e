package ru.welsavia.channelone.tv1player.entities

import java.io.Serializable

/**
 * A subtitle track: a description of the track and its language, which selects it.
 */
data class Subtitle(
    val title: String,
    val label: String?
) : Serializable {

    /**
     * Only a track with a language can be selected.
     */
    fun isValid(): Boolean = !label.isNullOrEmpty()
}

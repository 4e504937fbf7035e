/*
 * A channel as the common playlist layer hands it out: built from the stored channel entity by
 * mapToChannelModel, and grouped under its category by categoryId. The mock repository builds it
 * from title, url and icon with its test flags instead, so every field but the ids has a default.
 */
package alnera.ru.common.domain.models.playlist

data class ChannelData(
    val channelId: Long,
    val categoryId: Int,
    val channelName: String = "",
    val stream: String = "",
    val image: String = "",
    val isDemo: Boolean = false,
    val isPublic: Boolean = false,
    val timeZone: Int = 0,
    val isFavorite: Boolean = false,
    val title: String = channelName,
    val url: String = stream,
    val icon: String = image,
    val hasArchive: Boolean = false,
    val isActive: Boolean = false,
    val rez: Int = 0,
    val isTest: Boolean = false,
)

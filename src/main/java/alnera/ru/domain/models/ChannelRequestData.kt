/*
 * Fresh stream fields of one channel, used to update the stored channel: its addresses, the
 * stream's time zone, player choice, DRM and archive settings.
 */
package alnera.ru.domain.models

data class ChannelRequestData(
    val id: String,
    val url: String,
    val urlSound: String,
    val cdn: String?,
    val timeZone: Int,
    val foreignPlayer: String?,
    val useExternalPlayer: Boolean = false,
    val externalPlayerCode: String = "",
    val drm: Boolean = false,
    val keyServer: String = "",
    val dayArchive: Int = 0,
    val withArchive: Boolean = false,
    val urlArchive: String? = null,
)

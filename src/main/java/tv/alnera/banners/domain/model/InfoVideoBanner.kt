/*
 * Holds one video banner's data: a vertical and a horizontal video, each with its own content id,
 * plus the text, timing and click fields that it overrides from BannerUiModel.
 */
package tv.alnera.banners.domain.model

/**
 * Apart from the video fields, the fields and defaults match InfoImageBanner, and being a data
 * class gives value-based equality and copy.
 */
data class InfoVideoBanner(
    val id: String,
    override val description: String = "",
    override val title: String = "",
    val videoVertical: String? = null,
    val videoHorizontal: String? = null,
    override val buttonText: String = "",
    override val additionalText: String? = "",
    override val showTime: Int? = 0,
    override val nonSkippable: Int = 0,
    override val type: BannerType? = null,
    val packId: Long? = null,
    val url: String? = null,
    val channelId: Long? = null,
    override val enableClickOnTheArea: Boolean,
    val contentIdVertical: Long,
    val contentIdHorizontal: Long
) : BannerUiModel

/*
 * Holds one image banner's data: a vertical and a horizontal image, each with its own content id,
 * plus the text, timing and click fields that it overrides from BannerUiModel.
 */
package tv.alnera.banners.domain.model

/**
 * Only id, enableClickOnTheArea and both content ids must be passed; packId, url and channelId
 * default to null, and additionalText and showTime are nullable with non-null defaults.
 */
data class InfoImageBanner(
    val id: String,
    override val description: String = "",
    override val title: String = "",
    val imageVertical: String? = null,
    val imageHorizontal: String? = null,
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

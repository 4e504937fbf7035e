package tv.alnera.banners.domain.model

/**
 * What every info banner shows, whatever its media: texts, button, timing and click behaviour.
 * showTime is in seconds; a non-zero nonSkippable keeps the banner from being closed early.
 */
interface BannerUiModel {
    val description: String
    val title: String
    val buttonText: String
    val additionalText: String?
    val showTime: Int?
    val nonSkippable: Int
    val type: BannerType?
    val enableClickOnTheArea: Boolean
}

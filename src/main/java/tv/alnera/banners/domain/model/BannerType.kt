package tv.alnera.banners.domain.model

/**
 * What a banner's button leads to: a subscription pack, a channel or a web address.
 */
enum class BannerType {
    PACK,
    CHANNEL,
    URL
}

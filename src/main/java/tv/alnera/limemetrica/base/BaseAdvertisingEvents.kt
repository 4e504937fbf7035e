/*
 * Declares the callbacks an advertising analytics sink receives over an ad's life: request,
 * receipt or bad receipt, quartile progress, completion, skips, clicks and errors, plus slot-level
 * reports for video and banner slots. Implementations decide where events go. Only
 * sendRequestWithChannel has a body, so every other member must be implemented. In
 * sendRequestWithChannel, the defaulted isVod comes before the required bitrateList, so callers
 * relying on the default must pass bitrateList by name.
 */
package tv.alnera.limemetrica.base

interface BaseAdvertisingEvents {
    fun sendRequest(blockName: String, blockId: String, isPortrait: String)

    fun sendReceived(blockName: String, blockId: String, isPortrait: String)

    fun sendBadReceived(blockName: String, blockId: String, isPortrait: String)

    /**
     * Quartile callbacks carry no orientation, unlike the request, receipt and completion
     * callbacks.
     */
    fun sendFirstQuartile(blockName: String, blockId: String)

    fun sendMidQuartile(blockName: String, blockId: String)

    fun sendThirdQuartile(blockName: String, blockId: String)

    fun sendCompleteQuartile(blockName: String, blockId: String, isPortrait: String)

    fun sendSlotAds(
        advertShowType: AdvertShowType,
        channelName: String,
        channelId: String,
        channelTimeZone: String,
        duration: Int?,
        adsAvailable: AdsAvailable,
        isOnline: Boolean,
        isPortrait: String
    )

    /**
     * Takes the same payload as sendSlotAds, plus a BadSlotCause.
     */
    fun sendSlotAdsBad(
        advertShowType: AdvertShowType,
        channelName: String,
        channelId: String,
        channelTimeZone: String,
        duration: Int?,
        adsAvailable: AdsAvailable,
        isOnline: Boolean,
        badSlotCause: BadSlotCause,
        isPortrait: String
    )

    fun isTvMode(): Boolean

    fun sendPurchase(blockName: String, blockId: String)

    fun sendMoreDetails(blockName: String, blockId: String, isPortrait: String)

    fun sendSkipped(blockName: String, blockId: String)

    fun sendBackSkipped(blockName: String, blockId: String)

    fun sendError(blockName: String, blockId: String, error: String, errorAds: ErrorAds)

    /**
     * isOnline is nullable here, while the slot reports take a non-null Boolean.
     */
    fun showAdsStat(
        advertShowType: AdvertShowType,
        advertBlockType: AdvertBlockType,
        isOnline: Boolean?,
        channelName: String,
        channelId: String,
        blockName: String,
        blockId: String,
        isPortrait: String
    )

    fun sendSlotAdsShow(isAdsWasShown: Boolean)

    // Does nothing by default; implementations that report requests override it.
    fun sendRequestWithChannel(
        channelName: String,
        channelId: String,
        address: String,
        isNeedSendValvoro: Boolean,
        valvoroEventsUrl: String,
        blockName: String?,
        blockId: String?,
        advertShowType: AdvertShowType,
        isPortrait: String?,
        isVod: Boolean = false,
        bitrateList: List<Int>,
    ) {
    }

    /**
     * Banner reports take orientation as a Boolean, whereas the other events take it as a String.
     */
    fun sendSlotBannerAds(isPortrait: Boolean, bannerPosition: BannerPosition)

    fun sendSlotBannerAdsBad(isPortrait: Boolean, bannerPosition: BannerPosition, badSlotCause: BadSlotCause)

    fun sendSlotBannerAdsShow(isAdsWasShown: Boolean)
}

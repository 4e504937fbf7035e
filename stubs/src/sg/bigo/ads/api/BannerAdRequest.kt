// Stand-in for the Bigo Ads SDK (sg.bigo.ads), which no registry serves: only the members this project calls.
package sg.bigo.ads.api

/**
 * What a banner load asks for: the slot, the accepted sizes and an optional bidding payload.
 */
class BannerAdRequest private constructor(
    val slotId: String,
    val adSizes: List<AdSize>,
    val bid: String?,
) {
    class Builder {
        private var slotId = ""
        private var adSizes: List<AdSize> = emptyList()
        private var bid: String? = null

        fun withSlotId(slotId: String) = apply { this.slotId = slotId }

        fun withAdSizes(vararg adSizes: AdSize) = apply { this.adSizes = adSizes.toList() }

        fun withBid(bid: String) = apply { this.bid = bid }

        fun build() = BannerAdRequest(slotId, adSizes, bid)
    }
}

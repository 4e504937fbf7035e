package ru.welsavia.admodule

/** One ad slot of a manager: its placement, its VAST address, and once loaded its info. */
class Ad(val placementType: Int, val url: String, private val manager: AdManager) {
    /** A VideoAdInfo, NoBanner, or null before loading. */
    var info: Any? = null
        internal set

    fun hasAdInfo(): Boolean = info != null

    /** Once this ad has played, its manager loads the next one. */
    fun loadNextAd() = manager.loadNextAd()
}

// Stand-in for the Bigo Ads SDK (sg.bigo.ads), which no registry serves: only the members this project calls.
package sg.bigo.ads.api

interface AdInteractionListener {
    fun onAdError(error: AdError)
    fun onAdImpression()
    fun onAdClicked()
    fun onAdOpened()
    fun onAdClosed()
}

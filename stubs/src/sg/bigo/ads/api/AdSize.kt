// Stand-in for the Bigo Ads SDK (sg.bigo.ads), which no registry serves: only the members this project calls.
package sg.bigo.ads.api

/**
 * A banner size in dp.
 */
class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)

        @JvmField
        val MEDIUM_RECTANGLE = AdSize(300, 250)
    }
}

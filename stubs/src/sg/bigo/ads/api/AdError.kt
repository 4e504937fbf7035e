// Stand-in for the Bigo Ads SDK (sg.bigo.ads), which no registry serves: only the members this project calls.
package sg.bigo.ads.api

class AdError(val code: Int, val message: String)

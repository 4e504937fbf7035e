// Stand-in for the Yandex Mobile Ads SDK, which no registry serves: only the members this project calls.
package com.yandex.mobile.ads.common

/**
 * Why an ad failed to load: a code and a description.
 */
class AdRequestError(val code: Int, val description: String)

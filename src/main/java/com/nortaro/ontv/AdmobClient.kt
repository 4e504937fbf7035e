/*
 * Starts the Mobile Ads SDK and mutes ad audio app-wide through the companion initialize(context),
 * which needs no instance; both consent-update callbacks take their result and do nothing with it.
 */
package com.nortaro.ontv

import android.content.Context
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentStatus
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.MobileAds

class AdmobClient : AdListener(), ConsentInfoUpdateListener {

    override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
    }

    override fun onFailedToUpdateConsentInfo(errorDescription: String) {
    }

    companion object {
        fun initialize(context: Context) {
            MobileAds.initialize(context)
            MobileAds.setAppMuted(true)
        }
    }
}

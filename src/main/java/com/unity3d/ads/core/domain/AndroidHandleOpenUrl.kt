/*
 * Opens a URL for an ad and reports whether it was opened, building the intent through the
 * injected IntentCreation. Banner ads launch it straight from the stored context. Other ad types
 * hand it to the fullscreen player over the shared displayMessages flow and suspend until that
 * player replies.
 */
package com.unity3d.ads.core.domain

import android.content.Context
import android.content.Intent

import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer
import com.unity3d.ads.adplayer.DisplayMessage
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.extensions.toUUID

import gatewayprotocol.v1.DiagnosticEventRequestOuterClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription

internal class AndroidHandleOpenUrl(
    private val context: Context,
    private val intentCreation: IntentCreation,
) : HandleOpenUrl {
    override suspend fun invoke(
        adObject: AdObject,
        url: String,
        packageName: String,
        action: String,
        extras: Map<String, Any>,
        useActivityForResult: Boolean,
    ): Boolean {
        val intent = intentCreation(url, packageName, action, extras)

        // Banners start the activity directly; fullscreen ads wait for the player's open-url result.
        return if (adObject.adType == DiagnosticEventRequestOuterClass.DiagnosticAdType.DIAGNOSTIC_AD_TYPE_BANNER) {
            // Starting an activity from a non-activity Context requires a new task; runCatching
            // turns any exception from startActivity into false.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            runCatching { context.startActivity(intent) }.isSuccess
        } else {
            // Emitting inside onSubscription sends the request only after this collector is
            // attached, so a reply that comes back at once cannot be missed.
            val result = AndroidFullscreenWebViewAdPlayer.displayMessages.onSubscription {
                // Sent from a child coroutine: an emit here would wait for this collector itself.
                CoroutineScope(currentCoroutineContext()).launch {
                    AndroidFullscreenWebViewAdPlayer.displayMessages.emit(
                        AndroidHandleOpenUrlResult(
                            opportunityId = adObject.opportunityId,
                            intent = intent,
                            isVideoClickUrl = useActivityForResult
                        )
                    )
                }
            }.filter {
                // Replies are matched by the ad's opportunity id rendered as a UUID string, and
                // first() suspends until a matching one arrives.
                it is DisplayMessage.OpenUrlResult &&
                    it.opportunityId == adObject.opportunityId.toUUID().toString()
            }.first() as DisplayMessage.OpenUrlResult
            result.success
        }
    }
}

/*
 * Adds nullable-MediaFile overloads of seven InstreamAdPlayerListener callbacks; each passes a
 * present file on to the listener's same-named callback and reports nothing for a null file.
 */
package com.nortaro.ontv.extension

import com.yandex.mobile.ads.instream.model.MediaFile
import com.yandex.mobile.ads.instream.player.ad.InstreamAdPlayerListener

fun InstreamAdPlayerListener.onAdPrepared(file: MediaFile?) {
    // Inside run, this is the non-null file, so the call picks the listener's member callback,
    // which takes precedence over this extension.
    file?.run {
        onAdPrepared(this)
    }
}

fun InstreamAdPlayerListener.onAdStarted(file: MediaFile?) {
    file?.run {
        onAdStarted(this)
    }
}

fun InstreamAdPlayerListener.onAdResumed(file: MediaFile?) {
    file?.run {
        onAdResumed(this)
    }
}

fun InstreamAdPlayerListener.onAdPaused(file: MediaFile?) {
    file?.run {
        onAdPaused(this)
    }
}

fun InstreamAdPlayerListener.onAdStopped(file: MediaFile?) {
    file?.run {
        onAdStopped(this)
    }
}

fun InstreamAdPlayerListener.onAdCompleted(file: MediaFile?) {
    file?.run {
        onAdCompleted(this)
    }
}

fun InstreamAdPlayerListener.onError(file: MediaFile?) {
    file?.run {
        onError(this)
    }
}

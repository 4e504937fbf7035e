package ru.welsavia.admodule

/** Called on the main thread for each ad an AdManager loads. */
interface AdManagerListener {
    fun onAdLoaded(ad: Ad)

    fun onAdError(ad: Ad?, throwable: Throwable)
}

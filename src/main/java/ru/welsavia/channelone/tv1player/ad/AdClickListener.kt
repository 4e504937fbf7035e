package ru.welsavia.channelone.tv1player.ad

/**
 * A click on an ad that leads to url.
 */
interface AdClickListener {
    fun onAdClicked(url: String)
}

package ru.welsavia.channelone.tv1player.tracker.internal.model

import ru.welsavia.channelone.tv1player.player.model.AdType

/**
 * Values of one tracking event that fill the URL templates.
 */
internal class MustacheContainer {

    private var name: String = ""

    val eventName: String
        get() = name

    /**
     * Event time in epoch milliseconds, set by refreshTime.
     */
    var timestampMs: Long = 0L
        private set

    var timers: TimerCountsContainer? = null
    var adPosition: AdType? = null
    var errorTitle: String? = null
    var errorAdv: String? = null
    var errorCode: String? = null
    var errorId: String? = null
    var apiUrl: String? = null
    var adLoadingTime: Long = 0L

    fun setEventName(eventName: String) {
        name = eventName
    }

    fun refreshTime() {
        timestampMs = System.currentTimeMillis()
    }

    /**
     * The title is the throwable's message, or its class name when it has none.
     */
    fun setErrorTitle(throwable: Throwable) {
        errorTitle = throwable.message ?: throwable.javaClass.simpleName
    }

    /**
     * The extra error detail: the throwable's class and message, and the error id when given.
     */
    fun setErrorAdv(throwable: Throwable?, errorId: String?) {
        if (errorId != null) this.errorId = errorId
        errorAdv = throwable?.let { "${it.javaClass.name}: ${it.message}" }
    }
}

package ru.welsavia.channelone.tv1player

import android.content.Context

/**
 * Holds the application context the player SDK works with; null until init is called.
 */
object ValvoroSDK {

    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @get:JvmName("instanceContext")
    val instance: Context?
        get() = context

    @JvmStatic
    fun getInstance(): Context? = context
}

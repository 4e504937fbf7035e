/*
 * Wraps android.util.Log behind one switch and a replaceable default tag. Every method checks
 * isEnabled first, so setIsEnabled(false) silences all logging that goes through here. The tag and
 * the switch are process-wide fields with no synchronization.
 */
package ru.welsavia.channelone.tv1player.util

import android.util.Log

/**
 * Player SDK log. A call without a tag logs under defaultTag; a null message is logged as "null".
 */
object Loggi {

    /**
     * setTag changes this for every later call without a tag, including the calls made from other
     * classes.
     */
    private var defaultTag = "TV1PLAYER"

    /**
     * While false nothing is logged.
     */
    private var isEnabled = true

    @JvmStatic
    fun setTag(tag: String) {
        defaultTag = tag
    }

    @JvmStatic
    fun setIsEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    @JvmStatic
    fun d(message: String?) {
        if (isEnabled) Log.d(defaultTag, message.toString())
    }

    @JvmStatic
    fun d(tag: String, message: String?) {
        if (isEnabled) Log.d(tag, message.toString())
    }

    @JvmStatic
    fun w(message: String?) {
        if (isEnabled) Log.w(defaultTag, message.toString())
    }

    @JvmStatic
    fun w(tag: String, message: String?) {
        if (isEnabled) Log.w(tag, message.toString())
    }

    @JvmStatic
    fun e(message: String?) {
        if (isEnabled) Log.e(defaultTag, message.toString())
    }

    @JvmStatic
    fun e(tag: String, message: String?) {
        if (isEnabled) Log.e(tag, message.toString())
    }

    @JvmStatic
    fun e(message: String?, throwable: Throwable?) {
        // Log.e appends the throwable's stack trace; a null throwable logs only the message.
        if (isEnabled) Log.e(defaultTag, message.toString(), throwable)
    }
}

package ru.welsavia.channelone.tv1player.tracker

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID
import ru.welsavia.channelone.tv1player.ValvoroSDK

internal object TrackerSettings {

    /**
     * Null while ValvoroSDK.instance is null. Otherwise a random UUID is stored on the first call
     * and the same value is returned afterwards.
     */
    fun getUserId(): String? {
        ValvoroSDK.instance?.let { context ->
            val sp = getSharedPreferences(context)

            if (!sp.contains(KEY_USER_ID)) {
                sp.edit().putString(KEY_USER_ID, UUID.randomUUID().toString()).apply()
            }
            return sp.getString(KEY_USER_ID, "")
        }
        return null
    }

    fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(
            SP_NAME,
            android.content.Context.MODE_PRIVATE
        )
    }

    private const val SP_NAME = "tracker_sp_name"
    private const val KEY_USER_ID = "ts_key_user_id"
}

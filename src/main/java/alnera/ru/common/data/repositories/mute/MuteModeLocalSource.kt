/*
 * Keeps mute-mode state in SharedPreferences: a JSON-encoded MuteModeData, an activation flag, a
 * permanent block flag and a one-shot flag that marks the received event as already reported. On
 * construction it loads the stored data into muteModeCash, then moves a legacy mute flag from a
 * second preferences file into the new format. Once the permanent block flag is present it
 * overrides everything else: activation reads as true and the cache is built from fixed zero
 * values. The repository reads muteModeCash and these flags to work out the mute status and to
 * decide which events to emit.
 */
package alnera.ru.common.data.repositories.mute

import android.content.SharedPreferences
import androidx.core.content.edit
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject
import javax.inject.Named
import alnera.ru.common.domain.models.mute.MuteModeData

class MuteModeLocalSource @Inject constructor(
    @Named("mute_mode_shared_preferences") private val sharedPreferences: SharedPreferences,
    @Named("mute_shared_preferences") private val oldSharedPreferences: SharedPreferences,
    @Named("install_ts") private val installTs: () -> Long,
) {
    /**
     * Declared before muteModeCash because Kotlin runs property initializers in order, and
     * getMuteModeData needs this instance already built.
     */
    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Set at construction, by migration and by resetMuteStatus; setMuteMode does not touch it.
     */
    var muteModeCash: MuteModeData? = getMuteModeData()

    init {
        // Runs after muteModeCash is loaded, so migration can skip when the stored data already
        // has muteStatus 1.
        migrateMuteFromAndroidData()
    }

    fun installActivateStatusIfNeed(activateStatus: Boolean, statusInstalled: (Boolean) -> Unit) {
        // Only the first call stores a value and fires the callback; later calls leave the stored
        // status unchanged.
        if (sharedPreferences.contains("mute_activate_status_value").not()) {
            setBooleanValue("mute_activate_status_value", activateStatus)
            statusInstalled(activateStatus)
        }
    }

    fun getActivateStatus(): Boolean? {
        return when {
            // The permanent block wins and returns true even if the stored activation flag is
            // false; null means no status was ever installed.
            sharedPreferences.contains("mute_permanently_blocked_value") -> {
                true
            }
            sharedPreferences.contains("mute_activate_status_value") -> {
                sharedPreferences.getBoolean("mute_activate_status_value", true)
            }
            else -> {
                null
            }
        }
    }

    private fun getMuteModeData(): MuteModeData? {
        return if (sharedPreferences.contains("mute_permanently_blocked_value")) {
            MuteModeData(0, 0, false)
        } else if (sharedPreferences.contains("mute_mode_value")) {
            val jsonString = sharedPreferences.getString("mute_mode_value", null)
            // If getString returns null, the result stays null.
            jsonString?.let {
                moshi.adapter(MuteModeData::class.java).fromJson(it)
            }
        } else {
            null
        }
    }

    fun setMuteMode(muteModeData: MuteModeData, needSendReceived: () -> Unit) {
        // The data is stored only when enough days have passed and muteStatus is 1; the callback
        // runs before the write.
        if (checkPassedDays(muteModeData)) {
            needSendReceived()
            val json = moshi.adapter(MuteModeData::class.java).toJson(muteModeData).toString()
            setStringValue("mute_mode_value", json)
        }
    }

    fun resetMuteStatus(): Boolean {
        sharedPreferences.edit {
            remove("mute_mode_value")
            remove("mute_mode_stat")
            putBoolean("mute_activate_status_value", true)
        }
        oldSharedPreferences.edit {
            remove("is_muted")
            remove("can_repeat")
        }
        muteModeCash = MuteModeData(0, 0, false)
        // Returns true only when the block flag was not already set, which lets the repository
        // emit a disable event just once.
        return setMuteBlocked()
    }

    fun setMuteBlocked(): Boolean { // return is change statuses
        return if (sharedPreferences.contains("mute_permanently_blocked_value")) {
            false
        } else {
            setBooleanValue("mute_permanently_blocked_value", true)
            true
        }
    }

    /**
     * Works as a one-shot latch: the first call sets mute_mode_stat and returns true, and every
     * later call returns false until resetMuteStatus removes the key.
     */
    fun needSendMuteModeReceived(): Boolean {
        return if (sharedPreferences.contains("mute_mode_stat")) {
            false
        } else {
            setBooleanValue("mute_mode_stat", true)
            true
        }
    }

    fun isMuteBlocked(): Boolean {
        return sharedPreferences.contains("mute_permanently_blocked_value")
    }

    private fun setStringValue(key: String, value: String) {
        sharedPreferences.edit {
            putString(key, value)
        }
    }

    private fun setBooleanValue(key: String, value: Boolean) {
        sharedPreferences.edit {
            putBoolean(key, value)
        }
    }

    private fun migrateMuteFromAndroidData() {
        val oldMuteStatus = oldSharedPreferences.getBoolean("is_muted", false)
        if (oldMuteStatus) {
            val oldRepeat = oldSharedPreferences.getBoolean("can_repeat", true)
            // Skips when the stored data already has muteStatus 1, and in that case the legacy
            // keys are left in place.
            if (muteModeCash.let { it == null || it.muteStatus != 1 }) {
                val newMuteData = MuteModeData(1, 0, oldRepeat)
                muteModeCash = newMuteData
                val json = moshi.adapter(MuteModeData::class.java).toJson(newMuteData).toString()
                sharedPreferences.edit {
                    putString("mute_mode_value", json)
                    // Marks the received event as already reported, so needSendMuteModeReceived
                    // will not fire for migrated data.
                    putBoolean("mute_mode_stat", true)
                }
                oldSharedPreferences.edit {
                    remove("is_muted")
                    remove("can_repeat")
                }
            }
        }
    }

    // Days since install must reach the required count and the mute status must be active
    private fun checkPassedDays(muteModeData: MuteModeData): Boolean {
        val currentTime = System.currentTimeMillis() / 1000
        // installTs is in seconds and integer division floors, so an install 10.9 days ago counts
        // as 10 days, which satisfies days 10 but not 11.
        val passedDays = (currentTime - installTs.invoke()) / 86400
        return passedDays >= muteModeData.days && muteModeData.muteStatus == 1
    }
}

/*
 * Persists the signed-in profile's id, email and token, plus a fingerprint identifier, in one
 * injected SharedPreferences with one key per value. Each setter commits its own edit, and each
 * getter reads back the same key, so a later setter overwrites the earlier value.
 */
package alnera.ru

import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Named

const val AUTH_SHARED_PREFS_KEY = "authorize_shared_preferences"
private const val FINGER_PRINT_KEY = "finger_print_key"
private const val PROFILE_EMAIL_KEY = "profile_email_key"
private const val PROFILE_ID_KEY = "profile_id_key"
private const val PROFILE_TOKEN_KEY = "profile_token_key"

class AuthorizeLocalSource @Inject constructor(
    @Named(AUTH_SHARED_PREFS_KEY) private val sharedPreferences: SharedPreferences
) {
    fun setProfileId(id: Long) {
        sharedPreferences.edit().apply {
            this.putLong(PROFILE_ID_KEY, id)
            // apply() writes to disk asynchronously, but getters see the new value in memory at
            // once.
            this.apply()
        }
    }

    fun getProfileId(): Long {
        // Yields 0 when no id has been stored yet.
        return sharedPreferences.getLong(PROFILE_ID_KEY, 0)
    }

    fun setFingerPrint(id: String) {
        sharedPreferences.edit().apply {
            this.putString(FINGER_PRINT_KEY, id)
            this.apply()
        }
    }

    fun getFingerPrint(): String? {
        return sharedPreferences.getString(FINGER_PRINT_KEY, null)
    }

    fun setProfileEmail(email: String) {
        sharedPreferences.edit().apply {
            this.putString(PROFILE_EMAIL_KEY, email)
            this.apply()
        }
    }

    fun getProfileEmail(): String? {
        return sharedPreferences.getString(PROFILE_EMAIL_KEY, null)
    }

    fun setProfileToken(token: String) {
        sharedPreferences.edit().apply {
            this.putString(PROFILE_TOKEN_KEY, token)
            this.apply()
        }
    }

    fun getProfileToken(): String? {
        return sharedPreferences.getString(PROFILE_TOKEN_KEY, null)
    }
}

/*
 * The common layer's stored settings in one SharedPreferences, one key per value; the favourites
 * display mode is the flow the app module hands in.
 */
package alnera.ru.presets

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.domain.models.enums.DisplayFavouritesMode
import alnera.ru.common.domain.models.enums.UserGender
import alnera.ru.common.domain.repositories.presets.PresetsRepository

/**
 * All keys live in this one preferences file; the region key holds its code as text.
 */
private const val REGION_ISO_3166_2_KEY = "region_iso_3166_2"
private const val LAST_GDPR_VALUE_KEY = "last_gdpr_value"
private const val USER_AGE_KEY = "user_age"
private const val USER_GENDER_KEY = "user_gender"

class PresetsRepositoryImpl(
    private val sharedPreferences: SharedPreferences,
    private val displayFavouritesMode: Flow<DisplayFavouritesMode>,
) : PresetsRepository {

    /**
     * Null until saveRegionIso3166_2 has stored a code.
     */
    override fun getRegionIso3166_2(): String? = sharedPreferences.getString(REGION_ISO_3166_2_KEY, null)

    override fun saveRegionIso3166_2(regionIso3166_2: String) {
        sharedPreferences.edit().putString(REGION_ISO_3166_2_KEY, regionIso3166_2).apply()
    }

    /**
     * contains is checked first because getInt needs a default; without the check, a value never
     * saved and a saved 0 would both read as 0.
     */
    override fun getLastGdprValue(): Int? =
        if (sharedPreferences.contains(LAST_GDPR_VALUE_KEY)) sharedPreferences.getInt(LAST_GDPR_VALUE_KEY, 0) else null

    override fun saveLastGdprValue(value: Int) {
        sharedPreferences.edit().putInt(LAST_GDPR_VALUE_KEY, value).apply()
    }

    override fun getUserAge(): Int = sharedPreferences.getInt(USER_AGE_KEY, 0)

    override fun saveUserAge(age: Int) = sharedPreferences.edit().putInt(USER_AGE_KEY, age).apply()

    override fun saveUserGender(gender: UserGender) =
        sharedPreferences.edit().putString(USER_GENDER_KEY, gender.name).apply()

    /**
     * An absent key reads as MALE, and a stored name that is not a UserGender constant makes
     * valueOf throw.
     */
    override fun getUserGender(): UserGender =
        UserGender.valueOf(sharedPreferences.getString(USER_GENDER_KEY, null) ?: UserGender.MALE.name)

    /**
     * Returns the injected flow itself; this mode is not kept in the preferences.
     */
    override fun getDisplayFavoritesFlow(): Flow<DisplayFavouritesMode> = displayFavouritesMode
}

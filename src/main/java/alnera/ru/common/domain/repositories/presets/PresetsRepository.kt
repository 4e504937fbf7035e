/*
 * The common layer's stored settings: the user's region in ISO 3166-2 form, the last answer to
 * the GDPR dialog, the user's age and gender, and the favourites display mode as a flow.
 */
package alnera.ru.common.domain.repositories.presets

import alnera.ru.common.domain.models.enums.DisplayFavouritesMode
import alnera.ru.common.domain.models.enums.UserGender
import kotlinx.coroutines.flow.Flow

interface PresetsRepository {

    fun getRegionIso3166_2(): String?

    fun saveRegionIso3166_2(regionIso3166_2: String)

    fun getLastGdprValue(): Int?

    fun saveLastGdprValue(value: Int)

    fun getUserAge(): Int

    fun saveUserAge(age: Int)

    fun getUserGender(): UserGender

    fun saveUserGender(gender: UserGender)

    fun getDisplayFavoritesFlow(): Flow<DisplayFavouritesMode>
}

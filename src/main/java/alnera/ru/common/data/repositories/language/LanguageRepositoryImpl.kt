/*
 * The app language: the one saved in preferences, else the device's language when the app has
 * it (directly or through a similar language, e.g. Belarusian shown as Russian), else the first
 * language the app has.
 */
package alnera.ru.common.data.repositories.language

import android.content.SharedPreferences
import java.util.Locale
import alnera.ru.common.domain.models.language.LanguageData
import alnera.ru.common.domain.repositories.language.LanguageRepository

class LanguageRepositoryImpl(
    private val sharedPreferences: SharedPreferences,
    private val languages: List<String>,
    private val similarLanguages: Map<String, String>,
) : LanguageRepository {

    override fun getLanguage(): LanguageData {
        val saved = sharedPreferences.getString(LANGUAGE_KEY, null)
        if (saved != null && saved in languages) return LanguageData(saved)
        val device = Locale.getDefault().language
        val iso = when {
            device in languages -> device
            similarLanguages[device] in languages -> similarLanguages.getValue(device)
            else -> languages.firstOrNull() ?: device
        }
        return LanguageData(iso)
    }

    companion object {
        const val LANGUAGE_KEY = "language_key"
    }
}

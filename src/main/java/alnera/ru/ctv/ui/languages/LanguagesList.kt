/*
 * The interface languages the app knows, by ISO code, and the languages close enough to Russian
 * that the app shows Russian for them (ConfigurationApp.similarLanguages).
 */
package alnera.ru.ctv.ui.languages

import alnera.ru.common.domain.models.language.LanguageData

object LanguagesList {
    val RUSSIAN = LanguageData("ru", "Русский")
    val ENGLISH = LanguageData("en", "English")
    val ARABIC = LanguageData("ar", "العربية")

    val LOOKS_LIKE_RUSSIAN: ArrayList<LanguageData> = arrayListOf(
        LanguageData("uk", "Українська"),
        LanguageData("be", "Беларуская"),
        LanguageData("kk", "Қазақ тілі"),
    )
}

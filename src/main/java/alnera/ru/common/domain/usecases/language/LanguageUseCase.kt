/*
 * The interface language of the app.
 */
package alnera.ru.common.domain.usecases.language

import alnera.ru.common.domain.models.language.LanguageData
import alnera.ru.common.domain.repositories.language.LanguageRepository

class LanguageUseCase(
    private val languageRepository: LanguageRepository,
) {
    /**
     * Returns the repository's answer unchanged.
     */
    fun getLanguage(): LanguageData = languageRepository.getLanguage()
}

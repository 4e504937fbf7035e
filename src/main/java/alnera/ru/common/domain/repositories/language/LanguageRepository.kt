/*
 * The interface language the user chose, or the device's when it is one the app offers.
 */
package alnera.ru.common.domain.repositories.language

import alnera.ru.common.domain.models.language.LanguageData

interface LanguageRepository {

    fun getLanguage(): LanguageData
}

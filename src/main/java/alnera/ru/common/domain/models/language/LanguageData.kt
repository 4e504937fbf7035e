/*
 * A language of the app's interface: its ISO code such as "ru" and its name.
 */
package alnera.ru.common.domain.models.language

data class LanguageData(
    val isoName: String,
    val name: String = "",
)

/*
 * The gender the user gave in the settings.
 */
package alnera.ru.common.domain.models.enums

enum class UserGender {
    MALE,
    FEMALE
}

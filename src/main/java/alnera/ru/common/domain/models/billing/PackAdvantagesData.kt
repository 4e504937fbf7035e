/*
 * One advantage a subscription pack lists.
 */
package alnera.ru.common.domain.models.billing

data class PackAdvantagesData(
    val text: String,
)

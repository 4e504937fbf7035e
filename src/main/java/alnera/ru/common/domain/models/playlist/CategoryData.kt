/*
 * A channel category of the common playlist, mapped from the stored category entity.
 */
package alnera.ru.common.domain.models.playlist

data class CategoryData(
    val id: Int,
    val nameRu: String,
    val identifier: String,
    val icon: String?,
    val sort: Int,
)

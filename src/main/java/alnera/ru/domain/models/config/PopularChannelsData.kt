/*
 * A channel of the popular category and its place in that category.
 */
package alnera.ru.domain.models.config

data class PopularChannelsData(
    val id: Long,
    val index: Int,
)

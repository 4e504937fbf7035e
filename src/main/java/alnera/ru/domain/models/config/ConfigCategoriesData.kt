/*
 * A channel category from the configuration; type "popular" marks the popular category.
 */
package alnera.ru.domain.models.config

data class ConfigCategoriesData(
    val id: Int,
    val identifier: String,
    val ruName: String,
    val enName: String,
    val sort: Int,
    val type: String,
    val icon: String? = null,
)

/*
 * A channel category as it comes in the configuration's categories list.
 */
package alnera.ru.domain.models.config.parser

import com.squareup.moshi.Json

data class ConfigCategoriesParser(
    @Json(name = "id")
    val id: Int,
    @Json(name = "identifier")
    val identifier: String = "",
    @Json(name = "ru_name")
    val ruName: String = "",
    @Json(name = "en_name")
    val enName: String = "",
    @Json(name = "sort")
    val sort: Int = 0,
    @Json(name = "type")
    val type: String = "",
    @Json(name = "icon")
    val icon: String? = null,
)

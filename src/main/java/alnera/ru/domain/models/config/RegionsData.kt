/*
 * One region the user can pick, keyed by its numeric code.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.Json

data class RegionsData(
    @Json(name = "code")
    val code: Int,
    @Json(name = "name")
    val name: String = "",
)

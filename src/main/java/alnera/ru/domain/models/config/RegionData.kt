/*
 * The region the server placed the user in: its name and its ISO 3166-2 code such as "RU-MOW".
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.Json

data class RegionData(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "region_iso")
    val regionIso: String = "",
)

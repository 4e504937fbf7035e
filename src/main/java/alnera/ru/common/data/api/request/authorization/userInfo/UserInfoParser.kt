/*
 * The signed-in user's profile as the user info request returns it, with the user's region.
 */
package alnera.ru.common.data.api.request.authorization.userInfo

import com.squareup.moshi.Json

data class UserInfoParser(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "region") val region: RegionParser? = null,
)

data class RegionParser(
    @Json(name = "region_iso_3166_2") val regionIso3166_2: String? = null,
    @Json(name = "name") val name: String? = null,
)

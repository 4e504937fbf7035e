/*
 * One channel category of the playlist response.
 */
package alnera.ru.common.data.api.request.playlist

import com.squareup.moshi.Json

/**
 * Only id is required; nameRu and icon stay null when absent, matching the nullable name_ru and
 * icon columns of playlist_category.
 */
data class CategoryParser(
    @Json(name = "id") val id: Int,
    @Json(name = "name_ru") val nameRu: String? = null,
    @Json(name = "identifier") val identifier: String = "",
    @Json(name = "icon") val icon: String? = null,
    @Json(name = "sort") val sort: Int = 0,
)

/*
 * An info banner's title in Russian and English.
 */
package alnera.ru.domain.models

import com.squareup.moshi.Json

data class Title(
    @Json(name = "ru") var ru: String,
    @Json(name = "en") var en: String
)

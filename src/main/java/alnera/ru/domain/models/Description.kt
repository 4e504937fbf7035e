/*
 * An info banner's text in Russian and English.
 */
package alnera.ru.domain.models

import com.squareup.moshi.Json

data class Description(
    @Json(name = "ru") var ru: String,
    @Json(name = "en") var en: String
)

/*
 * The server's time sent with the configuration, in seconds.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.Json

data class CurrentTimeData(
    @Json(name = "timestamp")
    val timestamp: Long = 0L,
)

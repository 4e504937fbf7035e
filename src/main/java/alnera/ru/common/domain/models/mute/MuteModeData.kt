/*
 * The mute mode the server set: muteStatus 1 mutes, days is how long it lasts, and repeat asks
 * for a new load when the stored mode is not in effect. Kept as JSON in the preferences.
 */
package alnera.ru.common.domain.models.mute

import com.squareup.moshi.Json

data class MuteModeData(
    @Json(name = "mute_status")
    val muteStatus: Int,
    @Json(name = "days")
    val days: Int,
    @Json(name = "repeat")
    val repeat: Boolean,
)

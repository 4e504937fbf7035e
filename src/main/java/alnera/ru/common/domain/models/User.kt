/*
 * The user's age and gender as they are sent with the device fingerprint.
 */
package alnera.ru.common.domain.models

import org.json.JSONObject

data class User(
    val age: Int,
    val gender: String,
) {
    fun toJsonObject(): JSONObject = JSONObject().apply {
        put("age", age)
        put("gender", gender)
    }
}

/*
 * Returns the value of the first key, in argument order, that the Gson object has, or null if none
 * match.
 */
package com.nortaro.ontv.extension

import com.google.gson.JsonElement
import com.google.gson.JsonObject

fun JsonObject.getAny(vararg keys: String): JsonElement? {
    keys.forEach { key ->
        if (has(key)) {
            return this[key]
        }
    }

    return null
}

/*
 * Reads a Gson array element, giving null at or past size(); a negative index still reaches get
 * and throws.
 */
package com.nortaro.ontv.extension

import com.google.gson.JsonArray
import com.google.gson.JsonElement

fun JsonArray.getOrNull(i: Int): JsonElement? = if (i < size()) get(i) else null

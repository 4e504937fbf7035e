/*
 * Favourite flag and mutable sort position for one channel, serialized by a generated Moshi
 * adapter.
 */
package alnera.ru.domain.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavouriteData(val channelId: Int, val flag: Boolean, var favSort: Int)

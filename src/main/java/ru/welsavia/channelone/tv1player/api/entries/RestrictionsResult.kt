package ru.welsavia.channelone.tv1player.api.entries

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the restrictions schedule answer. A null list marks an unusable answer.
 */
data class RestrictionsResult(
    @SerializedName("restrictions")
    val restrictionApiModels: List<RestrictionApiModel>?
)

/*
 * Immutable profile of the signed-in user, stored and restored field by field.
 */
package com.nortaro.ontv.data.model

data class LoggedInUser(
    val userId: Int,
    val name: String,
    val surname: String,
    val patronymic: String,
    val email: String,
    val token:String,
    val source:String
)

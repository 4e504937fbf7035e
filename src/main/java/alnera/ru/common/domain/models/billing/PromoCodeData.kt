/*
 * A promo code the user activated.
 */
package alnera.ru.common.domain.models.billing

data class PromoCodeData(
    val code: String,
)

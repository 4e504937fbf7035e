/*
 * A purchase of a subscription pack, by the pack's id.
 */
package alnera.ru.common.domain.models.billing

data class PurchaseData(
    val packId: Long,
)

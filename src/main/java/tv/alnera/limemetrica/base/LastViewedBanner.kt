package tv.alnera.limemetrica.base

import java.io.Serializable

/**
 * The info banner the user saw last, reported with a purchase. Serializable because
 * PurchaseEntryPoint.Banner holds it.
 */
data class LastViewedBanner(
    val id: String,
    val title: String? = null,
) : Serializable

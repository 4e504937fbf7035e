package alnera.ru.ctv.Billing.ui

/**
 * 600000 ms is ten minutes.
 */
private const val QR_LIFETIME_MS = 600000L
private const val PURCHASE_ENTRY_POINT: String = "purchase_entry_point"
private const val CONFIRMATION_TOKEN: String = "token"
private const val PACK_NAME: String = "packname"
private const val POP_BACK_STACK_FRAGMENT_NAME = "SubscriptionFragment"
private const val APPLINK: String = "applink"
private const val APPLINK_VALUE: String = "https://tvservice.example/payment-success"
/**
 * Charset name passed where the applink value is encoded.
 */
private const val CHARACTER_ENCODING: String = "UTF-8"

// Stand-in for the billing library (tv.alnera.androidbillingmodule): the outcomes a purchase
// attempt reports. This build's billing answers unpaid, so OK never comes from it.
package tv.alnera.androidbillingmodule.service

enum class EnumPurchaseState {
    OK,
    USER_CANCEL,
    NETWORK_ERROR,
    AUTH_ON_GOOGLE_SERVICES_ERROR,
    DEVELOPER_ERROR,
    GOOGLE_LAUNCH_FAILED,
    GOOGLE_SERVICE_DISCONNECTED,
    GOOGLE_BILLING_UNAVAILABLE,
    GOOGLE_ACKNOWLEDGE_FAILED,
    GOOGLE_FEATURE_NOT_SUPPORTED,
    GOOGLE_NO_PURCHASES_RETURNED,
    FAILED,
    ITEM_NOT_SUPPORT,
    ALREADY_OWNED,
    NOT_OWNED,
    STORE_UNAVAILABLE,
    NO_WEBVIEW,
    NO_BANK,
}

/*
 * Which onboarding dialogs this build of the app may show.
 */
package alnera.ru.domain.models

data class DialogsConfiguration(
    val geoAccessEnabled: Boolean = false,
    val pushAccessEnabled: Boolean = false,
    val regionDialogEnabled: Boolean = false,
    val vpnDialogEnabled: Boolean = false,
    val whyAdsToastEnabled: Boolean = false,
)

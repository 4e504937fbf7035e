/*
 * Kinds of dialog the app can request; Info, Region and Vpn carry the data their dialog needs.
 */
package alnera.ru.domain.models

interface DialogData {
    class Push : DialogData
    class Geo : DialogData
    class Toast : DialogData
    class None : DialogData
    object Gdpr : DialogData
    class Info(val infoBanner: InfoBanner) : DialogData
    class Region(val userRegionData: UserRegionData) : DialogData
    data class Vpn(val isBlocking: Boolean) : DialogData
}

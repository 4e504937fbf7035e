/*
 * Declares what a host screen must provide to the channel fragments: opening content, settings,
 * rating and report dialogs, external links, sharing, purchase and premium screens, switching tabs
 * and opening a channel's EPG, plus an observable, possibly absent ads manager.
 */
package alnera.ru.ctv.ui.fragments.channels

import androidx.lifecycle.LiveData
import alnera.ru.ctv.Advert.AndroidAdsManager
import alnera.ru.ctv.Constants.Enums.RateBarSource
import alnera.ru.domain.models.playlist.ChannelData

interface HostInterface {
    val standaloneAdsManager: LiveData<AndroidAdsManager?>

    fun openKinolentaContent(titleId: Int)

    fun openCopyright()
    fun openSettings()
    fun openEstimate(rateBarSource: RateBarSource)

    fun openReportDialogFromChannelsFragment()
    fun openReportDialogFromMenu()
    fun reportIssue(channel: ChannelData?)

    fun openMax()
    fun openAppInfo(isWhiteTheme: Boolean)
    fun openTelegram()
    fun shareApp()
    fun openPurchase()

    fun switchToTab(tabName: String, source: String)
    fun openEpgScreen(channel: ChannelData)

    fun showPremiumFromQualityDialog()
    fun showPremiumFromPush(source: String)
    fun showPremiumFromAds()
}

/*
 * The app's launcher activity. It starts the main view model (config, playlist, onboarding) and
 * shows the sidebar with the channel list in R.id.fragment_container; the screens reach it through
 * the host interfaces it implements (HostInterface, ChannelSwitchHost, SidebarFragmentListener).
 * At start it also sends the fingerprint (after the device login), moves legacy favourites once,
 * shows the onboarding steps one at a time and opens the channel a new region's playlist brings,
 * or the one the channel list picks (the last one watched). OK in the muted player unmutes it.
 */
package alnera.ru.ctv

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import alnera.ru.common.domain.models.epg.EpgData
import alnera.ru.ctv.Advert.AndroidAdsFactory
import alnera.ru.ctv.Advert.AndroidAdsManager
import alnera.ru.ctv.Billing.ui.GeneratingSubscriptionQrFragment
import alnera.ru.ctv.Billing.ui.SubscriptionFragment
import alnera.ru.ctv.ConfigurationApp.ConfigurationApp
import alnera.ru.ctv.Others.MigrationManager
import alnera.ru.ctv.Others.UserAgent
import alnera.ru.ctv.Constants.Enums.ProblemSource
import alnera.ru.ctv.Constants.Enums.ProblemType
import alnera.ru.ctv.Constants.Enums.RateBarSource
import alnera.ru.ctv.Statitics.ApplicationStatisticsReporter
import alnera.ru.ctv.Statitics.OpenChannelPlace
import alnera.ru.ctv.Statitics.ProblemReporter
import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment
import alnera.ru.ctv.ui.ads.AdsManager
import alnera.ru.ctv.ui.adapters.DragAndDropEvent
import alnera.ru.ctv.ui.channelswitchkeys.ChannelSwitchFeature
import alnera.ru.ctv.ui.channelswitchkeys.ChannelSwitchHost
import alnera.ru.ctv.ui.dialogs.infobanner.BaseInfoBannerDialogInterface
import alnera.ru.ctv.ui.dialogs.infobanner.InfoBannerDialogTV
import alnera.ru.ctv.ui.dialogs.showRegionDialog
import alnera.ru.ctv.ui.fragments.AboutDeviceFragment
import alnera.ru.ctv.ui.fragments.EpgFragment
import alnera.ru.ctv.ui.fragments.SettingsFragment
import alnera.ru.ctv.ui.fragments.channels.HostInterface
import alnera.ru.ctv.ui.fragments.kinolenta.app.KinolentaAppFragment
import alnera.ru.ctv.ui.fragments.sidebar.SidebarFragment
import alnera.ru.ctv.ui.fragments.sidebar.SidebarFragmentListener
import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel
import alnera.ru.domain.ManualDI
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.DialogData
import alnera.ru.domain.models.OpenData
import alnera.ru.domain.models.playlist.ChannelData
import ru.alnera.ads.StandaloneAdsManager
import tv.alnera.limemetrica.base.PurchaseEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), HostInterface, ChannelSwitchHost, SidebarFragmentListener {

    private val mainViewModel: MainViewModel by viewModels()

    override val standaloneAdsManager = MutableLiveData<AndroidAdsManager?>(null)

    /**
     * The ad module, built over the screen container with the view model's activation and time
     * values; its playing state reaches the channel switching keys.
     */
    lateinit var adsManager: AdsManager
        private set

    override val favouritesLiveData = MutableLiveData(false)
    override val channelsDisplayModeLiveData = MutableLiveData(ConfigurationApp.DEFAULT_CHANNEL_DISPLAY_MODE)
    override val searchQuery = MutableLiveData("")
    private val searchViewVisible = MutableLiveData(false)

    private lateinit var channelSwitchFeature: ChannelSwitchFeature

    /** The onboarding's permission steps: any answer moves the queue on. */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        mainViewModel.nextOnboardingEvent()
    }

    /**
     * The channel being watched, for the channel switching keys.
     */
    var currentChannel: ChannelData? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        mainViewModel.init()
        mainViewModel.onboardEvent.observe(this) { it.getContentIfNotHandled()?.let(::showOnboardingStep) }
        mainViewModel.firstChannel.observe(this) { channel ->
            channel?.let { openChannel(it, OpenChannelPlace.Channels, false, null); mainViewModel.channelShowed() }
        }
        mainViewModel.sendFingerprint(this, ConfigurationApp.isTvMode)
        MigrationManager.getInstance(this).takeUnless { it.isMigrationComplete() }
            ?.let { mainViewModel.saveFavouriteChannelsList(it.doMigration()) }
        channelSwitchFeature = ChannelSwitchFeature(this, this, ConfigurationApp.isNeedSearchChannelByNumber)
        adsManager = StandaloneAdsManager(AndroidAdsFactory(
            this, findViewById(R.id.fragment_container), mapOf("X-LHD-Agent" to UserAgent.getXLHDAgent(this)),
            mainViewModel.nskActivate, getString(R.string.default_ad_title), getString(R.string.ads_disable_button),
            mainViewModel.isMuted(), mainViewModel.getInstallTs(), { mainViewModel.getActivateStatus()() == true },
            mainViewModel.timeDiffFlow, null,
        ).setLanguage(mainViewModel.getLanguageCode()).build())
        standaloneAdsManager.value = adsManager.androidAdsManager
        lifecycleScope.launch { adsManager.isAdPlyingDataFlow.collect(channelSwitchFeature::onAdStateChanged) }
        if (savedInstanceState == null) showScreen(SidebarFragment(), addToBackStack = false)
    }

    /**
     * One step of the onboarding queue; its answer or closing moves the queue on. Gdpr, Vpn and
     * Toast are off in this build.
     */
    private fun showOnboardingStep(step: DialogData) {
        val presets = ManualDI.providePresetsRepository(this)
        when (step) {
            is DialogData.Info -> InfoBannerDialogTV().apply {
                infoBanner = step.infoBanner
                dialogInterface = object : BaseInfoBannerDialogInterface {
                    override fun onNeedToExceptBanner(id: Int) = mainViewModel.bannerHasBeenViewed(id)
                    override fun onDialogClosed() = mainViewModel.nextOnboardingEvent()
                }
            }.show(supportFragmentManager, "info_banner")
            is DialogData.Geo -> presets.setLocationDialogShowing().also { permissionRequest.launch(Manifest.permission.ACCESS_COARSE_LOCATION) }
            is DialogData.Push -> presets.setPushPermissionRequested().also { permissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS) }
            is DialogData.Region -> showRegionDialog(this, step.userRegionData) {
                mainViewModel.updateUserRegion(it.code, it.name)
                mainViewModel.regionDialogWasShown()
            }.setOnDismissListener { mainViewModel.nextOnboardingEvent() }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        channelSwitchFeature.onKeyEvent(event) || unmuteOnOk(event) || super.dispatchKeyEvent(event)

    /**
     * OK (centre) in the player playing muted brings its sound back and drops the mute mode, so
     * the next channels play with sound too.
     */
    private fun unmuteOnOk(event: KeyEvent): Boolean {
        if (event.keyCode != KeyEvent.KEYCODE_DPAD_CENTER || event.action != KeyEvent.ACTION_DOWN || player?.unmute() != true) return false
        mainViewModel.resetMuteStatus()
        return true
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.onResume()
    }

    // SidebarFragmentListener

    override fun isInDeleteArea(): Boolean = false

    override fun onDragDropEvent(event: DragAndDropEvent) {
    }

    /**
     * Plays the channel full screen: in the player already shown, else in a new player screen.
     */
    override fun openChannel(channel: ChannelData, openChannelPlace: OpenChannelPlace, forceUpdate: Boolean, categoryId: Int?) {
        currentChannel = channel
        val player = player
        if (player != null && !forceUpdate) player.openChannel(channel, openChannelPlace)
        else showScreen(VideoFragment.newInstance(channel.id, ProfileType.DEFAULT))
    }

    override fun openStartChannel(data: OpenData.OpenChannel) {
        currentChannel = data.channel
        showScreen(VideoFragment.newInstance(data.channel.id, data.profileType).apply { startChannel = data })
    }

    /**
     * Plays a past programme of the channel from its archive, in a new player screen.
     */
    fun openArchive(channel: ChannelData, epg: EpgData) {
        currentChannel = channel
        showScreen(VideoFragment.newInstance(channel.id, ProfileType.DEFAULT, epg))
    }

    private val player: VideoFragment? get() = currentFragment as? VideoFragment

    override fun openReportDialogFromChannelList() = openReportDialogFromChannelsFragment()

    override fun isSearchViewVisible(): LiveData<Boolean> = searchViewVisible

    // ChannelSwitchHost

    override fun isFullScreenPlayerShown(): Boolean = player != null

    override fun isChannelsTabShown(): Boolean = currentFragment is SidebarFragment || player?.isEpgShown == true

    override fun isSubscriptionScreenShown(): Boolean =
        currentFragment is SubscriptionFragment || currentFragment is GeneratingSubscriptionQrFragment

    override fun hidePlayerControls() {
        player?.hideControlView()
    }

    override fun closePlayerEpg() {
        player?.closeEpg()
    }

    override fun nextChannel() {
        player?.channelUp()
    }

    override fun prevChannel() {
        player?.channelDown()
    }

    override fun openChannel(channel: ChannelData) = openChannel(channel, OpenChannelPlace.Channels)

    // HostInterface

    override fun openKinolentaContent(titleId: Int) = showScreen(
        KinolentaAppFragment.newInstance(KinolentaAppFragment.StartScreen.FEED).apply { openEpisode(titleId) }
    )

    override fun openCopyright() = openUrl(ConfigurationApp.maxUrl)

    override fun openSettings() = showScreen(SettingsFragment())

    /**
     * Reports where the rating was opened from and lets the user grade the app from 1 to 5.
     */
    override fun openEstimate(rateBarSource: RateBarSource) {
        ApplicationStatisticsReporter.sendRateAppSource(rateBarSource)
        AlertDialog.Builder(this).setTitle(R.string.estimate_title)
            .setItems((1..5).map { it.toString() }.toTypedArray()) { _, which -> ApplicationStatisticsReporter.sendRateAppGrade(which + 1) }
            .show()
    }

    override fun openReportDialogFromChannelsFragment() = reportIssue(ProblemSource.CHANNELS)

    override fun openReportDialogFromMenu() = reportIssue(ProblemSource.MENU)

    override fun reportIssue(channel: ChannelData?) = reportIssue(ProblemSource.MENU)

    /**
     * Lets the user pick what is wrong and sends the choice with its source.
     */
    private fun reportIssue(source: ProblemSource) {
        val types = ProblemType.entries
        val chosen = BooleanArray(types.size)
        AlertDialog.Builder(this).setTitle(R.string.report_title)
            .setMultiChoiceItems(types.map { it.toString() }.toTypedArray(), chosen) { _, which, on -> chosen[which] = on }
            .setPositiveButton(R.string.report_send) { _, _ ->
                ProblemReporter.sendEvent(source, ArrayList(types.filterIndexed { i, _ -> chosen[i] }), ManualDI.provideConditionsData(this).tvMode)
            }
            .show()
    }

    override fun openMax() = openUrl(ConfigurationApp.maxUrl)

    override fun openAppInfo(isWhiteTheme: Boolean) = showScreen(AboutDeviceFragment())

    override fun openTelegram() = openUrl(ConfigurationApp.telegramUrl)

    override fun shareApp() {
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, mainViewModel.shareText), null))
    }

    override fun openPurchase() = openPurchase(PurchaseEntryPoint.SubsScreen.Sidebar)

    private fun openPurchase(entryPoint: PurchaseEntryPoint) = showScreen(SubscriptionFragment.newInstance(entryPoint))

    /**
     * The sidebar's kinolenta items (SidebarEvent names) open the mini-app on their tab.
     */
    override fun switchToTab(tabName: String, source: String) {
        val startScreen = KinolentaAppFragment.StartScreen.entries.firstOrNull { tabName == "KINOLENTA_${it.name}" } ?: return
        (currentFragment as? KinolentaAppFragment)?.switchTab(startScreen.tab)
            ?: showScreen(KinolentaAppFragment.newInstance(startScreen))
    }

    override fun openEpgScreen(channel: ChannelData) = showScreen(EpgFragment.newInstance(channel))

    override fun showPremiumFromQualityDialog() = openPurchase(PurchaseEntryPoint.SubsScreen.Quality)

    override fun showPremiumFromPush(source: String) = openPurchase(PurchaseEntryPoint.SubsScreen.Push)

    override fun showPremiumFromAds() = openPurchase(PurchaseEntryPoint.SubsScreen.AdBlock)

    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

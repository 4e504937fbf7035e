/*
 * Hosts a Compose mini app screen inside a fragment and puts a subscription offer dialog in front
 * of its ad sessions. In onCreateView the fragment gets a billing object, feeds each billing-init
 * state into a price provider, and bumps a refresh counter whenever that state reports an active
 * subscription. When the screen asks to open an ad session, the episode and its starter callback
 * are stored. An offer dialog then appears only while there is no external subscription, no
 * purchase confirmation is running, pack data has loaded and the price is known. The public
 * methods switchTab and openEpisode write Compose state that the screen reads.
 */
package alnera.ru.ctv.ui.fragments.kinolenta.app

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import com.limexltd.kinolenta.miniapp.MiniAppScreen
import com.limexltd.kinolenta.miniapp.MiniAppTab
import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.ctv.Billing.ui.SubscriptionFragment
import alnera.ru.ctv.MainActivity
import alnera.ru.ctv.R
import alnera.ru.ctv.Others.TextDialog
import alnera.ru.ctv.Others.WebViewDialog
import alnera.ru.ctv.Statitics.AdsPurchaiseReporter
import alnera.ru.ctv.databinding.FragmentKinolentaAppBinding
import alnera.ru.ctv.ui.fragments.kinolenta.billing.KinolentaSubscriptionOfferPriceProvider
import alnera.ru.ctv.ui.fragments.kinolenta.billing.KinolentaSubscriptionOfferPriceState
import alnera.ru.ctv.ui.fragments.kinolenta.dialogs.KinolentaSubscriptionOfferDialog
import alnera.ru.ctv.ui.kit.compose.AppTheme
import alnera.ru.domain.ManualDI
import alnera.ru.domain.models.config.PackData
import tv.alnera.limemetrica.base.PurchaseEntryPoint

@AndroidEntryPoint
class KinolentaAppFragment : Hilt_KinolentaAppFragment<FragmentKinolentaAppBinding>() {

    /**
     * Maps each start choice to the mini app tab it opens. newInstance stores the enum constant
     * itself in the arguments bundle.
     */
    enum class StartScreen(val tab: MiniAppTab) {
        SERIES(MiniAppTab.SERIES),
        FEED(MiniAppTab.FEED),
    }

    private val viewModel: KinolentaAppViewModel by viewModels()

    private lateinit var billing: Billing

    /**
     * Held by the fragment rather than by the composition, so openEpisode can write it from
     * outside the Compose content.
     */
    private val pendingEpisodeId = mutableStateOf<Int?>(null)
    /**
     * Only the change of this counter matters to MiniAppScreen. Each billing emission that reports
     * a subscription adds one, for example 0 to 1 and then 1 to 2.
     */
    private val externalBillingRefreshTrigger = mutableStateOf(0)

    /**
     * tvMode comes from the base fragment.
     */
    override fun isAdaptiveTheme() = viewModel.isAdaptiveTheme(tvMode)
    override fun isLightTheme() = viewModel.isLightTheme()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentKinolentaAppBinding.inflate(inflater, container, false)

        // billing is assigned here, before setContent, because the composition below reads
        // billing.purchaseConfirmationInProgress.
        billing = ManualDI.provideBilling(requireContext())
        val subscriptionOfferPriceProvider = KinolentaSubscriptionOfferPriceProvider(billing)
        // The cast throws a ClassCastException if the fragment is hosted by an activity other than
        // MainActivity.
        val liveData = billing.getLiveDataInitedBilling(requireActivity() as MainActivity)
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. On
        // each emission the state is passed to the price provider again.
        liveData.observe(viewLifecycleOwner) { state ->
            subscriptionOfferPriceProvider.observe(viewLifecycleOwner, state)
            if (state.isHasSubsribed) {
                externalBillingRefreshTrigger.value += 1
            }
        }

        binding.composeView.setContent {
            AppTheme(themeFlow = viewModel.themeFlow) {
                // While this value is non-null, the offer dialog is never shown.
                val externalSubscriptionState = viewModel.externalSubscription.collectAsState()
                // A non-null startedEpisodeId means an ad session is waiting on the offer dialog.
                // Clearing it hides the dialog.
                var startedEpisodeId by remember { mutableStateOf<Int?>(null) }
                var adSessionStarter by remember { mutableStateOf<(() -> Unit)?>(null) }
                var packData by remember { mutableStateOf<PackData?>(null) }
                val purchaseInProgressState = billing.purchaseConfirmationInProgress.collectAsState()

                // Keeps the local pack data in sync with the view model
                LaunchedEffect(Unit) {
                    // Mirrors the view model's pack data into local state so that the dialog
                    // condition recomposes when it arrives.
                    viewModel.packData.collect { packData = it }
                }

                // onOpenAdSession only records the episode and its starter. The ad session itself
                // starts from the dialog's onAdClick.
                MiniAppScreen(
                    selectedTab = viewModel.selectedTab,
                    pendingEpisodeId = pendingEpisodeId,
                    externalSubscription = externalSubscriptionState,
                    externalBillingRefreshTrigger = externalBillingRefreshTrigger,
                    onOpenAdSession = { episodeId, startAdSession ->
                        startedEpisodeId = episodeId
                        adSessionStarter = startAdSession
                    },
                    onClose = { requireActivity().supportFragmentManager.popBackStack() },
                )

                if (startedEpisodeId != null) {
                    // The value is read once here, so the whole condition below works from a
                    // single snapshot.
                    val externalSubscriptionSnapshot = externalSubscriptionState.value
                    if (
                        externalSubscriptionSnapshot == null &&
                        !purchaseInProgressState.value &&
                        packData != null
                    ) {
                        // Without a price the dialog is not shown. Loading yields null. YooMoney
                        // uses the pack price with no currency code. Store uses the store price
                        // and its currency code.
                        val offerPrice = when (val priceState = subscriptionOfferPriceProvider.priceState.value) {
                            KinolentaSubscriptionOfferPriceState.Loading -> null
                            // packData was checked for non-null just above. A delegated local var
                            // cannot be smart cast, so the assertion is needed.
                            KinolentaSubscriptionOfferPriceState.YooMoney -> packData!!.price to null
                            is KinolentaSubscriptionOfferPriceState.Store -> priceState.price to priceState.currencyCode
                        }
                        if (offerPrice != null) {
                            // The dialog stays composed until startedEpisodeId is set back to
                            // null.
                            KinolentaSubscriptionOfferDialog(
                                duration = packData!!.getDuration(true),
                                price = offerPrice.first,
                                currencyCode = offerPrice.second,
                                onSubscriptionClick = {
                                    val point = PurchaseEntryPoint.SubsScreen.Feed
                                    startedEpisodeId = null
                                    AdsPurchaiseReporter.openDialogPurchase(point, tvMode)
                                    parentFragmentManager.beginTransaction().replace(
                                        R.id.fragment_container,
                                        SubscriptionFragment.newInstance(
                                            point,
                                            isKinolenta = true,
                                        ),
                                    ).addToBackStack(null).commitAllowingStateLoss()
                                },
                                onAdClick = {
                                    if (startedEpisodeId != null) {
                                        // The conditions are checked again at click time, because
                                        // a subscription or purchase confirmation may have
                                        // appeared after the dialog opened. Either way, both
                                        // values are cleared afterwards, so one click consumes the
                                        // pending session.
                                        if (externalSubscriptionState.value == null && !purchaseInProgressState.value) {
                                            adSessionStarter?.invoke()
                                        }
                                        // Clearing the starter means a stale callback cannot be
                                        // invoked by a later episode.
                                        adSessionStarter = null
                                        startedEpisodeId = null
                                    }
                                },
                                onOfferClick = { tag ->
                                    context?.let { context ->
                                        when (tag) {
                                            "PRIVACY_POLICY" -> {
                                                // Opens a fixed web page for the privacy policy.
                                                WebViewDialog().show(
                                                    context,
                                                    "https://static.example/policy/privacy-policy.html",
                                                    requireContext().getString(R.string.personal_data_processing_policy),
                                                )
                                            }

                                            "PUBLIC_OFFER" -> {
                                                // This reads the view model's current value, not the
                                                // local packData. If that value is null, nothing is
                                                // shown.
                                                viewModel.packData.value?.let { pack ->
                                                    TextDialog().show(
                                                        context,
                                                        pack.packDesc,
                                                        getString(R.string.public_offer_title),
                                                    )
                                                }
                                            }

                                            "USER_AGREEMENT" -> {
                                                // Opens a fixed web page for the terms of use.
                                                WebViewDialog().show(
                                                    context,
                                                    "https://static.example/policy/term-of-use.html",
                                                    requireContext().getString(R.string.terms_of_use),
                                                )
                                            }
                                        }
                                    }
                                },
                            )
                        }
                    }
                }
            }
        }

        // The root of the inflated binding, which holds the ComposeView configured above.
        return binding.root
    }

    fun switchTab(tab: MiniAppTab) {
        // Writes the view model's tab state, which MiniAppScreen receives as selectedTab.
        viewModel.selectedTab.value = tab
    }

    fun openEpisode(titleId: Int) {
        // The title id is handed to MiniAppScreen through the pendingEpisodeId state.
        pendingEpisodeId.value = titleId
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so portrait orientation is set again after returning from
        // other screens.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    companion object {
        /**
         * The argument key under which newInstance stores the StartScreen.
         */
        const val START_SCREEN = "start_screen"

        fun newInstance(startScreen: StartScreen): KinolentaAppFragment = KinolentaAppFragment().apply {
            // bundleOf accepts the enum because Kotlin enums are Serializable.
            arguments = bundleOf(START_SCREEN to startScreen)
        }
    }
}

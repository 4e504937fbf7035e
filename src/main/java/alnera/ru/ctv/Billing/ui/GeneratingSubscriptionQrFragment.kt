/*
 * Shows a payment QR code for the pack held by the view model. When the first pack arrives, its
 * price and name are shown, the first payment method is taken, and a QR purchase starts with the
 * user's subscription email. Each token the purchase reports is written into the payment URL and
 * encoded with ZXing. A main-thread handler then hides the code after ten minutes. A confirmed
 * purchase pops the back stack through the SubscriptionFragment entry, while a failed one hides
 * the code and drops the QR listeners.
 */
package alnera.ru.ctv.Billing.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.util.HashMap
import alnera.ru.ctv.Fragments.BaseFragment
import alnera.ru.ctv.R
import alnera.ru.ctv.Statitics.AdsPurchaiseReporter
import alnera.ru.ctv.ViewModels.SubscriptionBuyViewModel
import alnera.ru.ctv.databinding.FragmentGeneratingSubscriptionQrBinding
import alnera.ru.ctv.ui.math.TLoader
import alnera.ru.domain.ManualDI
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.models.config.PaymentData
import tv.alnera.androidbillingmodule.service.EnumPaymentService
import tv.alnera.limemetrica.base.PurchaseEntryPoint

private const val QR_LIFETIME_MS = 600000L
private const val PURCHASE_ENTRY_POINT: String = "purchase_entry_point"
private const val CONFIRMATION_TOKEN: String = "token"
private const val PACK_NAME: String = "packname"
private const val POP_BACK_STACK_FRAGMENT_NAME = "SubscriptionFragment"
private const val APPLINK: String = "applink"
private const val APPLINK_VALUE: String = "https://tvservice.example/payment-success"
private const val CHARACTER_ENCODING: String = "UTF-8"

class GeneratingSubscriptionQrFragment : BaseFragment() {

    private var binding: FragmentGeneratingSubscriptionQrBinding? = null
    private var viewModel: SubscriptionBuyViewModel? = null
    private val service = EnumPaymentService.yooMoneyWebView
    /**
     * Default that is kept when neither saved state nor the arguments supply an entry point.
     */
    private var entryPoint: PurchaseEntryPoint = PurchaseEntryPoint.SubsScreen.Sidebar
    private val qrHandler = Handler(Looper.getMainLooper())
    /**
     * isQrVisible, isCloseQrReported and isPurchaseConfirmed together decide whether
     * reportCloseSubscriptionQr sends its event.
     */
    private var isQrVisible = false
    private var isCloseQrReported = false
    private var isPurchaseConfirmed = false
    /**
     * Runs when the QR lifetime ends; clearing isQrVisible also stops a close event from being
     * reported for an expired code.
     */
    private val hideQrRunnable = Runnable {
        binding?.qrKodeContainer?.visibility = View.INVISIBLE
        isQrVisible = false
    }

    companion object {
        private const val KEY_PURCHASE_ENTRY_POINT = "purchase_entry_point"

        @JvmStatic
        fun newInstance(entryPoint: PurchaseEntryPoint): GeneratingSubscriptionQrFragment {
            return GeneratingSubscriptionQrFragment().apply {
                arguments = bundleOf(KEY_PURCHASE_ENTRY_POINT to entryPoint)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentGeneratingSubscriptionQrBinding.inflate(inflater, container, false)
        // Saved state is tried first, then the arguments.
        entryPoint = (savedInstanceState ?: arguments).getFromBundle(KEY_PURCHASE_ENTRY_POINT) ?: entryPoint

        setTheme()
        val context = requireContext()

        viewModel = ManualDI.provideSubscriptionBuyViewModel(context)
        binding?.buttonBack?.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        // Local guard: only the first non-null pack is used, so later pack emissions neither
        // rewrite the texts nor register a second payment observer.
        var packData: PackData? = null
        viewModel?.packs?.observe(viewLifecycleOwner) {
            if (it != null && packData == null) {
                packData = it

                if (getContext() != null) {
                    binding?.paymentSum?.text =
                        String.format(requireContext().getString(R.string.payment_summ_subscription_qr), packData!!.price)
                    binding?.rate?.text = String.format(
                        requireContext().getString(R.string.rate_subscription_qr),
                        packData!!.getName(viewModel!!.isRussianLanguage()),
                        packData!!.getDuration(viewModel!!.isRussianLanguage())
                    )
                }

                // Guard for the payment list: once paymentData holds a value, further emissions
                // are ignored.
                var paymentData: PaymentData? = null
                viewModel?.paymentUrl?.observe(viewLifecycleOwner) { paymentDataList ->
                    if (paymentData == null) {
                        // An empty list leaves paymentData null, so the next emission tries again.
                        // A non-empty list locks in its first entry even when the email below is
                        // missing, and in that case no purchase is started.
                        paymentData = paymentDataList.firstOrNull()

                        val email = viewModel?.getSubscriptionEmail()
                        if (paymentData != null && email != null) {
                            // The first callback receives whether the purchase was confirmed. The
                            // second receives a token, and each call replaces the shown QR with a
                            // new one.
                            viewModel?.buySubscriptionYooMoneyForQr(
                                service,
                                packData!!.identifier,
                                packData!!.getName(viewModel!!.isRussianLanguage()),
                                email,
                                entryPoint,
                                packData!!,
                                {
                                    if (it) {
                                        // Set before navigating so that onDestroy does not report
                                        // the QR as closed.
                                        isPurchaseConfirmed = true
                                        // Waits until the fragment is resumed, because the
                                        // callback can fire while it is stopped. Popping after the
                                        // state is saved throws IllegalStateException, hence the
                                        // checks below.
                                        lifecycleScope.launchWhenResumed {
                                            val activity = activity ?: return@launchWhenResumed
                                            if (activity.isFinishing || activity.isDestroyed) return@launchWhenResumed
                                            val fragmentManager = activity.supportFragmentManager
                                            if (fragmentManager.isStateSaved) return@launchWhenResumed
                                            // Pops every entry above the one named
                                            // SubscriptionFragment, and that entry too; if no
                                            // entry carries this name, nothing is popped.
                                            fragmentManager.popBackStack(
                                                "SubscriptionFragment",
                                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                                            )
                                        }
                                    } else {
                                        // On failure the code is hidden and the QR listeners are
                                        // removed through the view model.
                                        binding?.qrKodeContainer?.visibility = View.INVISIBLE
                                        viewModel?.deleteQrListeners()
                                    }
                                },
                                {
                                    // Fills the token, pack name and applink parameters into the
                                    // first payment method's URL before encoding it.
                                    val paymentUrl = replaceUrlParams(paymentData!!.paymentMethodUrl, packData!!.getName(viewModel!!.isRussianLanguage()), it)
                                    val qrBitmap = generateQRCode(paymentUrl)

                                    binding?.qrKodeContainer?.setImageBitmap(qrBitmap)
                                    // Marked visible so that closing the screen now reports the
                                    // QR. The pending hide is cancelled before reposting, so each
                                    // new token restarts the full ten minutes.
                                    isQrVisible = true
                                    // The QR code is hidden again after ten minutes
                                    qrHandler.removeCallbacks(hideQrRunnable)
                                    qrHandler.postDelayed(hideQrRunnable, 600_000)
                                }
                            )
                        }
                    }
                }
            }
        }

        return binding?.root
    }

    /**
     * Rebuilds the URL from its scheme, authority and path, copying each query parameter and
     * swapping the values of applink, packname and token. Example: the query
     * packname=x&token=&id=5, with name Basic and token abc, becomes
     * packname=Basic&token=abc&id=5. Parameters absent from the input are not added, a repeated
     * name keeps only its first value, and any fragment is dropped.
     */
    private fun replaceUrlParams(url: String, name: String, token: String): String {
        val uri = Uri.parse(url)
        val builder = Uri.Builder()
            .scheme(uri.scheme)
            .authority(uri.authority)
            .path(uri.path)

        val queryParams = uri.queryParameterNames
        for (param in queryParams) {
            var value = uri.getQueryParameter(param)
            if (param == "applink") {
                value = "https://alnera.tv/payment-success"
            } else if (param == "packname") {
                value = name
            } else if (param == "token") {
                value = token
            }

            builder.appendQueryParameter(param, value)
        }

        return builder.build().toString()
    }

    /**
     * Encodes the URL as a QR matrix sized to the image view and paints it pixel by pixel, black
     * for set modules and white otherwise. Any encoding failure is logged and returns null, which
     * leaves the image view empty.
     */
    private fun generateQRCode(url: String): Bitmap? {
        val hints: MutableMap<EncodeHintType, Any> = HashMap()
        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
        val writer = QRCodeWriter()
        return try {
            val bitMatrix = writer.encode(
                url,
                BarcodeFormat.QR_CODE,
                binding?.qrKodeContainer?.width ?: 250,
                binding?.qrKodeContainer?.height ?: 250,
                hints
            )
            val width = bitMatrix.width
            val height = bitMatrix.height

            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bmp.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }
            bmp
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        setTheme()
    }

    /**
     * TLoader.getTheme returns true for the light theme. Each view then gets its light or dark
     * background, icon or text colour; the title, sum and rate share one text colour and the
     * description uses another.
     */
    private fun setTheme() {
        val isLightTheme = TLoader.getTheme(context)

        binding?.root?.setBackgroundResource(
            if (isLightTheme) {
                R.color.colorLightGray000
            } else {
                R.color.colorDarkGray000
            }
        )

        binding?.toolbar?.setBackgroundResource(
            if (isLightTheme) {
                R.color.colorLightGray000
            } else {
                R.color.colorDarkGray000
            }
        )

        binding?.textViewTitle?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isLightTheme) {
                    R.color.colorLightGray600
                } else {
                    R.color.colorDarkGray500
                }
            )
        )

        binding?.buttonBack?.setImageResource(
            if (isLightTheme) {
                R.drawable.selector_ic_back
            } else {
                R.drawable.selector_ic_back_dark
            }
        )

        binding?.buttonBack?.setBackgroundResource(
            if (isLightTheme) {
                R.color.colorLightGray000
            } else {
                R.color.colorDarkGray000
            }
        )

        binding?.paymentSum?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isLightTheme) {
                    R.color.colorLightGray600
                } else {
                    R.color.colorDarkGray500
                }
            )
        )

        binding?.rate?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isLightTheme) {
                    R.color.colorLightGray600
                } else {
                    R.color.colorDarkGray500
                }
            )
        )

        binding?.textViewDescription?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isLightTheme) {
                    R.color.colorLightGray400
                } else {
                    R.color.colorDarkGray400
                }
            )
        )
    }

    override fun onStop() {
        // Removes the QR listeners whenever the screen stops. onCreateView is the only place a
        // purchase is started, so they come back only if the view is recreated.
        viewModel?.deleteQrListeners()
        super.onStop()
    }

    override fun onDestroy() {
        reportCloseSubscriptionQr()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Cancels the pending hide so that it does not run after the view is gone.
        qrHandler.removeCallbacks(hideQrRunnable)
        super.onDestroyView()
    }

    private fun reportCloseSubscriptionQr() {
        // Reports only a QR that is still visible (shown and not expired), and only when no
        // purchase was confirmed and no report was sent before.
        if (!isQrVisible || isPurchaseConfirmed || isCloseQrReported) return
        isCloseQrReported = true
        AdsPurchaiseReporter.closeSubscriptionQr()
    }

}

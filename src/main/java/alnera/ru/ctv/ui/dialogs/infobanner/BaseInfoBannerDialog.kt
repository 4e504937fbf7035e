/*
 * Base dialog that shows an InfoBanner and reports its closing to a listener, while subclasses
 * supply the inflated view through dialogLayout and restyle it in updateTheme. onCreateView reads
 * the current theme flag before it builds the layout, so a subclass can apply the right colors
 * while inflating. Both cancelling and the skip action end in closeDialog, which may first ask the
 * listener to exclude the banner and then signals onDialogClosed. Assigning infoBanner also
 * decides whether the dialog can be cancelled.
 */
package alnera.ru.ctv.ui.dialogs.infobanner

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import alnera.ru.ctv.Others.SimpleDialog
import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.Others.WebViewDialog
import alnera.ru.ctv.R
import alnera.ru.ctv.ui.math.TLoader
import alnera.ru.domain.models.InfoBanner

abstract class BaseInfoBannerDialog : DialogFragment() {
    var infoBanner: InfoBanner? = null
        set(value) {
            field = value
            // Cancelling is allowed only when nonSkippable is 0, so a null banner leaves the
            // dialog non-cancellable.
            isCancelable = isSkippable()
        }
    var dialogInterface: BaseInfoBannerDialogInterface? = null
    protected var checkBox: CheckBox? = null
    /**
     * Read once in onCreateView, and the subclass getters inflate a fresh layout on each read.
     */
    protected abstract val dialogLayout: ViewGroup?
    var whiteTheme = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Must be set before dialogLayout is read, because the subclass layout getters call
        // updateTheme, which uses this flag.
        whiteTheme = TLoader.getTheme(context)
        return dialogLayout
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background means only the layout's own background color shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        closeDialog()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val theme = TLoader.getTheme(context)
        // Restyles only when the theme flag actually changes.
        if (theme != whiteTheme) {
            whiteTheme = theme
            updateTheme()
        }
    }

    protected fun onGoClicked() {
        val url = infoBanner?.url

        context?.let {
            // Does nothing for a null or empty url, and goButtonVisibility hides the button in
            // that case anyway.
            if (!url.isNullOrEmpty()) {
                openLink(url)
            }
        }
    }

    protected fun onSkipClicked() {
        // dismiss does not trigger onCancel, so closeDialog also runs exactly once on this path.
        dismiss()
        closeDialog()
    }

    private fun openLink(url: String) {
        // Tries an external ACTION_VIEW intent first and falls back to WebViewDialog if starting
        // it throws. When checkBrowser is false, it uses WebViewDialog if Utils reports a WebView.
        // Otherwise it shows a message with the url formatted into it.
        if (Utils.checkBrowser(requireContext())) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                requireContext().startActivity(intent)
            } catch (e: Exception) {
                WebViewDialog().show(requireContext(), url, "")
            }
        } else if (Utils.isWebViewAvailable(requireContext())) {
            WebViewDialog().show(requireContext(), url, "")
        } else {
            SimpleDialog.show(
                context,
                "",
                String.format(requireContext().getString(R.string.no_browser_description_about), url),
                Utils.checkBrowser(requireContext())
            )
        }
    }

    private fun closeDialog() {
        // The exclusion request is sent only when the checkbox was shown (showOnce is 1) and
        // checked, and only with a non-null id.
        if (isCheckBoxShow() && isCheckBoxChecked()) {
            infoBanner?.id?.let { dialogInterface?.onNeedToExceptBanner(it) }
        }
        dialogInterface?.onDialogClosed()
    }

    protected val skipButtonVisibility: Int
        get() = if (isSkippable()) View.VISIBLE else View.GONE

    protected val checkBoxVisibility: Int
        get() = if (isCheckBoxShow()) View.VISIBLE else View.GONE

    protected val goButtonVisibility: Int
        get() = if (!infoBanner?.url.isNullOrEmpty()) View.VISIBLE
        else View.GONE

    protected fun setupButtonText(button: Button?) {
        val text = infoBanner?.buttonText

        // Keeps the layout's default text when the banner has no button text.
        if (!text.isNullOrEmpty() && button != null) {
            button.text = text
        }
    }

    protected abstract fun updateTheme()

    private fun isCheckBoxShow(): Boolean = infoBanner?.showOnce == 1

    private fun isCheckBoxChecked(): Boolean = checkBox?.isChecked == true

    private fun isSkippable(): Boolean = infoBanner?.nonSkippable == 0
}

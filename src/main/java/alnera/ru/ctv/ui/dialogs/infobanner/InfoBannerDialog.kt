/*
 * Info-banner dialog that builds its view from DialogInfoBannerBinding, with a close icon as the
 * skip control and clickable links in the description. Its window width is a fraction of the
 * screen width, read from a dimension resource chosen by orientation. That width is applied on
 * start and again on each configuration change.
 */
package alnera.ru.ctv.ui.dialogs.infobanner

import android.content.res.Configuration
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.R
import alnera.ru.ctv.databinding.DialogInfoBannerBinding

class InfoBannerDialog : BaseInfoBannerDialog() {

    private var binding: DialogInfoBannerBinding? = null

    override val dialogLayout: ViewGroup?
        get() {
            // Each read inflates a new binding and replaces the previous one, so updateTheme and
            // checkBox refer to the latest views.
            binding = DialogInfoBannerBinding.inflate(LayoutInflater.from(context))
            if (infoBanner != null) {
                // Only the ru field of the title and description is shown, parsed as HTML.
                binding?.titleTextView?.text = Html.fromHtml(infoBanner?.title?.ru)
                binding?.descriptionTextView?.text = Html.fromHtml(infoBanner?.description?.ru)
                // LinkMovementMethod makes links inside the HTML description respond to taps.
                binding?.descriptionTextView?.movementMethod = LinkMovementMethod.getInstance()

                binding?.goButton?.setOnClickListener { onGoClicked() }
                setupButtonText(binding?.goButton)
                binding?.closeImageView?.setOnClickListener { onSkipClicked() }

                binding?.doNotShowAgainCheckBox?.visibility = checkBoxVisibility
                binding?.goButton?.visibility = goButtonVisibility
                binding?.closeImageView?.visibility = skipButtonVisibility
                checkBox = binding?.doNotShowAgainCheckBox
            }
            // Runs even when infoBanner is null, so the background still follows the theme.
            updateTheme()

            return binding?.root
        }

    private fun setupDialogWidth(screenWidth: Int) {
        val outValue = TypedValue()
        val dimensionRes = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            R.dimen.dialog_width_percent_vertical
        } else {
            R.dimen.dialog_width_percent_horizontal
        }
        // outValue.float reads the resource as a fraction of the width. For example, 1080 px with
        // a fraction of 0.9 gives 972 px, and the height wraps its content.
        resources.getValue(dimensionRes, outValue, true)
        val desiredWidth = (screenWidth * outValue.float).toInt()
        dialog?.window?.setLayout(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onStart() {
        super.onStart()
        val screenWidth = resources.displayMetrics.widthPixels
        setupDialogWidth(screenWidth)
    }

    override fun updateTheme() {
        // Each view takes the light or dark color from whiteTheme, while the close icon swaps
        // drawables instead of changing color.
        binding?.root?.setBackgroundColor(resources.getColor(if (whiteTheme) R.color.colorDialogBackground else R.color.colorDialogBackgroundDark))
        binding?.titleTextView?.setTextColor(resources.getColor(if (whiteTheme) R.color.colorDialogText else R.color.colorDialogTextDark))
        binding?.descriptionTextView?.setTextColor(resources.getColor(if (whiteTheme) R.color.colorDialogTextGray else R.color.colorDialogTextGrayDark))
        binding?.closeImageView?.setBackgroundResource(if (whiteTheme) R.drawable.ic_close else R.drawable.ic_close_dark)
        binding?.doNotShowAgainCheckBox?.setTextColor(resources.getColor(if (whiteTheme) R.color.colorDialogText else R.color.colorDialogTextDark))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Uses the width carried by the new configuration, converted from dp to pixels with
        // Utils.pxFromDp.
        setupDialogWidth(Utils.pxFromDp(context, newConfig.screenWidthDp))
    }
}

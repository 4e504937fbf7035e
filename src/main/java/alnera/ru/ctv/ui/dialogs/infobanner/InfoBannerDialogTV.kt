/*
 * TV variant of the info-banner dialog, built from DialogInfoBannerTvBinding with a separate skip
 * button. It tracks focus to recolor the do-not-show-again checkbox. The content scroll view can
 * take focus only when its content extends beyond what is visible.
 */
package alnera.ru.ctv.ui.dialogs.infobanner

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import alnera.ru.ctv.R
import alnera.ru.ctv.databinding.DialogInfoBannerTvBinding

class InfoBannerDialogTV : BaseInfoBannerDialog() {

    private var binding: DialogInfoBannerTvBinding? = null

    override val dialogLayout: ViewGroup?
        get() {
            // Each read inflates a new binding, and checkBox is assigned before updateTheme so the
            // focus-aware color applies to the current checkbox.
            binding = DialogInfoBannerTvBinding.inflate(LayoutInflater.from(context))
            if (infoBanner != null) {
                binding?.titleTextView?.text = Html.fromHtml(infoBanner?.title?.ru)
                binding?.descriptionTextView?.text = Html.fromHtml(infoBanner?.description?.ru)

                binding?.goButton?.setOnClickListener { onGoClicked() }
                setupButtonText(binding?.goButton)
                binding?.skipButton?.setOnClickListener { onSkipClicked() }

                binding?.skipButton?.visibility = skipButtonVisibility
                binding?.doNotShowAgainCheckBox?.visibility = checkBoxVisibility
                binding?.goButton?.visibility = goButtonVisibility
                checkBox = binding?.doNotShowAgainCheckBox

                // Recolors the checkbox label whenever it gains or loses focus.
                binding?.doNotShowAgainCheckBox?.setOnFocusChangeListener { _, hasFocus ->
                    updateCheckBoxTextColor(binding?.doNotShowAgainCheckBox, hasFocus)
                }

                // Posted so the check runs after layout, when canScrollVertically(1) can tell
                // whether content extends below. A scroll view with nothing to scroll is kept out
                // of the focus order.
                binding?.contentScrollView?.post {
                    binding?.contentScrollView?.let {
                        val canScroll = it.canScrollVertically(1)
                        binding?.contentScrollView?.isFocusable = canScroll
                    }
                }
            }
            updateTheme()

            return binding?.root
        }

    override fun updateTheme() {
        binding?.root?.setBackgroundColor(resources.getColor(if (whiteTheme) R.color.colorDialogBackground else R.color.colorDialogBackgroundDark))
        binding?.titleTextView?.setTextColor(resources.getColor(if (whiteTheme) R.color.colorDialogText else R.color.colorDialogTextDark))
        binding?.descriptionTextView?.setTextColor(resources.getColor(if (whiteTheme) R.color.colorDialogTextGray else R.color.colorDialogTextGrayDark))
        binding?.doNotShowAgainCheckBox?.setTextColor(resources.getColor(if (whiteTheme) R.color.colorDialogText else R.color.colorDialogTextDark))
        // Overrides the plain checkbox color set just above with the focus-aware one.
        updateCheckBoxTextColor(checkBox, checkBox?.hasFocus() == true)
    }

    private fun updateCheckBoxTextColor(checkBox: CheckBox?, hasFocus: Boolean) {
        // The dark-theme color is used in the dark theme or while the checkbox has focus. For
        // example, a light theme with focus gives colorDialogTextDark, and without focus it gives
        // colorDialogText.
        val textColor = resources.getColor(
            if (!whiteTheme || hasFocus) R.color.colorDialogTextDark else R.color.colorDialogText
        )
        checkBox?.setTextColor(textColor)
    }
}

/*
 * Lets the user type an age, stores it through SettingsViewModel and leaves the screen, and
 * recolors its toolbar, title, back button, background and input field for a light or dark look.
 * Both the back button and a successful save pop the parent fragment back stack to return to the
 * previous screen.
 */
package alnera.ru.ctv.ui.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import alnera.ru.ctv.R
import alnera.ru.ctv.databinding.FragmentUserAgeBinding
import alnera.ru.ctv.ui.fragments.viewmodels.SettingsViewModel

@AndroidEntryPoint
class UserAgeFragment : Hilt_UserAgeFragment() {

    /**
     * Scoped to this fragment by viewModels(), so it is created on first access and kept across
     * configuration changes.
     */
    private val viewModel: SettingsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentUserAgeBinding.inflate(layoutInflater, container, false)
        binding.buttonBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.buttonSave.setOnClickListener {
            // Focus is cleared on every press, even when the value is then rejected.
            binding.editText.clearFocus()
            val minAge = 1
            val maxAge = 100
            try {
                val userAge = binding.editText.text.toString().toInt()
                // until excludes maxAge, so only 1 to 99 are saved; 0 or 100 leave the screen open
                // with nothing saved and no message shown.
                if (userAge in minAge until maxAge) {
                    viewModel.saveUserAge(userAge)
                    parentFragmentManager.popBackStack()
                }
            } catch (e: NumberFormatException) {
                return@setOnClickListener
            }
        }
        return binding.root
    }

    override fun isAdaptiveTheme(): Boolean {
        // The decision is left to the view model, given tvMode from the base class.
        return viewModel.isAdaptiveTheme(tvMode)
    }

    override fun updateTheme(isWhite: Boolean) {
        super.updateTheme(isWhite)
        with(binding) {
            // Each view takes its default color when theme is true and its dark color otherwise.
            toolbar.setBackgroundColor(resources.getColor(if (theme) R.color.colorToolbarDefault else R.color.colorToolbarDark))
            textViewTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (theme) R.color.colorLightGray600 else R.color.colorDarkGray500
                )
            )
            buttonBack.background =
                resources.getDrawable(if (theme) R.drawable.selector_ic_back else R.drawable.selector_ic_back_dark)
            mainRoot.setBackgroundColor(
                resources.getColor(
                    if (theme) R.color.colorBackgroundDefault else R.color.colorBackgroundDark
                )
            )
            this@UserAgeFragment.context?.let { context ->
                textInputLayout.background =
                    context.getDrawable(if (theme) R.drawable.background_with_border_default else R.drawable.background_with_border_dark)
                editText.setTextColor(ContextCompat.getColor(context, if (theme) R.color.colorLightGray600 else R.color.colorDarkGray500))
                // The cursor color is set only on Android Q (API 29) and newer; older devices keep
                // the default cursor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    textInputLayout.cursorColor = context.getColorStateList(
                        if (!theme) R.color.colorDarkGray500 else R.color.colorLightGray600
                    )
                }
            }
        }
    }
}

/*
 * Shows the settings screen: the user's age (edited on UserAgeFragment), the user's gender (chosen
 * in the UserGenderDialog choice), the region (the region list; the playlist reloads for it), the
 * playlist update (config and playlist loaded again), the way to the about device screen through
 * the host and the config's privacy policy and user agreement, each opened in the app's WebViewDialog.
 */
package alnera.ru.ctv.ui.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import alnera.ru.common.domain.models.enums.UserGender
import alnera.ru.ctv.Others.SettingsDialog.UserGenderDialog
import alnera.ru.ctv.Others.WebViewDialog
import alnera.ru.ctv.R
import alnera.ru.ctv.ui.dialogs.showRegionDialog
import alnera.ru.ctv.ui.fragments.channels.HostInterface
import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel
import alnera.ru.ctv.ui.fragments.viewmodels.SettingsViewModel

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    /**
     * viewModel belongs to this screen; mainViewModel is shared with the activity, so the playlist
     * reload and document links act on the activity's state.
     */
    private val viewModel: SettingsViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val age = view.findViewById<TextView>(R.id.settings_user_age)
        val userAge = viewModel.getUserAge()
        // An age of zero or less counts as unset: 0 shows the not-set text, 25 shows "25".
        age.text = getString(R.string.settings_user_age, if (userAge > 0) userAge.toString() else getString(R.string.settings_not_set))
        age.setOnClickListener {
            // UserAgeFragment takes this screen's place in the same container and goes on the back
            // stack; Back rebuilds this view, and onViewCreated reads the saved age again.
            parentFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, UserAgeFragment())
                .addToBackStack(UserAgeFragment::class.java.simpleName)
                .commit()
        }
        val gender = view.findViewById<TextView>(R.id.settings_user_gender)
        showGender(gender)
        gender.setOnClickListener {
            // The dialog helper supplies only the title, item texts and checked index; the index
            // comes from the stored gender's ordinal.
            val dialog = UserGenderDialog(requireContext(), viewModel.getUserGender().ordinal)
            AlertDialog.Builder(requireContext())
                .setTitle(dialog.getTitle())
                .setSingleChoiceItems(dialog.getItems(), dialog.getCheckedItem()) { choice, which ->
                    viewModel.saveUserGender(UserGender.values()[which])
                    // The label is refreshed from the saved value before the dialog closes.
                    showGender(gender)
                    choice.dismiss()
                }
                .show()
        }
        view.findViewById<View>(R.id.settings_about_device).setOnClickListener {
            // The light or dark flag follows BaseFragmentBinding's rule: dark only when the model
            // reports an adaptive theme for this mode and the system is in night mode.
            val night = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            val tvMode = resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION
            (activity as? HostInterface)?.openAppInfo(!(viewModel.isAdaptiveTheme(tvMode) && night))
        }
        view.findViewById<View>(R.id.settings_region).setOnClickListener {
            // Regions are fetched again on each click; the dialog opens with the list and saves
            // the picked region through saveRegion.
            viewModel.getRegions().subscribe { showRegionDialog(requireContext(), it, viewModel::saveRegion) }
        }
        view.findViewById<View>(R.id.settings_update_playlist).setOnClickListener {
            // The shared model reloads config and playlist, and the screen's model reports the
            // request.
            mainViewModel.forceUpdateConfigAndPlaylist()
            viewModel.reportUpdatePlaylist()
        }
        // A link gets its click handler only once its URL arrives, so until then a tap does
        // nothing, and a newer URL replaces the handler; the dialog's title is the item's own
        // text.
        mapOf(R.id.settings_privacy_policy to mainViewModel.privacyPolicy, R.id.settings_user_agreement to mainViewModel.userAgreement)
            .forEach { (id, document) ->
                val item = view.findViewById<TextView>(id)
                document.observe(viewLifecycleOwner) { url -> item.setOnClickListener { WebViewDialog().show(requireContext(), url, item.text.toString()) } }
            }
        // Focus starts on the age item when the screen opens, giving key navigation a starting
        // point.
        age.requestFocus()
    }

    private fun showGender(view: TextView) {
        // A fresh helper is built to read the stored gender's text; its checked index picks from
        // its own items.
        val items = UserGenderDialog(requireContext(), viewModel.getUserGender().ordinal)
        view.text = getString(R.string.settings_user_gender, items.getItems()[items.getCheckedItem()])
    }
}

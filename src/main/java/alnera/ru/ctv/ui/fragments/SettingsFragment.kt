/*
 * Shows the settings screen.
 */
package alnera.ru.ctv.ui.fragments

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment()

/*
 * Shows the about device screen.
 */
package alnera.ru.ctv.ui.fragments

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AboutDeviceFragment : Hilt_AboutDeviceFragment()

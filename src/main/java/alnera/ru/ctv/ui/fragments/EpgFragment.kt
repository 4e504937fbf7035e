/*
 * Shows a channel's programme guide by day.
 */
package alnera.ru.ctv.ui.fragments

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EpgFragment : Hilt_EpgFragment()

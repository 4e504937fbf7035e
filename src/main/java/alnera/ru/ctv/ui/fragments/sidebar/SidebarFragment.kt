/*
 * Shows the sidebar: the menu and the channel list beside it.
 */
package alnera.ru.ctv.ui.fragments.sidebar

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SidebarFragment : Hilt_SidebarFragment()

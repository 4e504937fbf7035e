/*
 * Told which sidebar icon was clicked.
 */
package alnera.ru.ctv.ui.kit.sidebar

interface SidebarListener {
    fun onClicked(event: SidebarEvent)
}

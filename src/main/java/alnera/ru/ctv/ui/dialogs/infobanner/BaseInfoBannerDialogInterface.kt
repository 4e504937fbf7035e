/*
 * What a host learns from an info banner dialog: that a show-once banner should not be shown
 * again, and that the dialog was closed.
 */
package alnera.ru.ctv.ui.dialogs.infobanner

interface BaseInfoBannerDialogInterface {
    fun onNeedToExceptBanner(id: Int)
    fun onDialogClosed()
}

/*
 * Lets the dialog controller hear that a controlled dialog or screen has closed, and why.
 */
package alnera.ru.common.ui.navigation

fun interface DialogCallback {
    fun onClose(cause: String)
}

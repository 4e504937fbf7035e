/*
 * A plain message dialog with a title, a message and an OK button. Nothing is shown without a
 * context.
 */
package alnera.ru.ctv.Others

import android.app.AlertDialog
import android.content.Context

object SimpleDialog {

    @JvmStatic
    fun show(context: Context?, title: String, message: String, cancelable: Boolean) {
        if (context == null) return
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}

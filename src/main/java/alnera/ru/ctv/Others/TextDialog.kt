/*
 * Shows a long text (an offer's terms) in a scrollable dialog with its title.
 */
package alnera.ru.ctv.Others

import android.app.AlertDialog
import android.content.Context

class TextDialog {

    fun show(context: Context, text: String, title: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}

/*
 * Opens a URL in whatever app handles ACTION_VIEW for it, and shows a short toast instead of
 * crashing when no app can take the intent.
 */
package alnera.ru.common.ui.extentions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.fragment.app.Fragment

import alnera.ru.common.R

/**
 * Интент для открытия веб-страниц через app'ы.
 **/
fun Fragment.openUrl(url: String) = Intent(Intent.ACTION_VIEW).apply {
    setData(Uri.parse(url))
    // NEW_TASK lets the intent start from a non-activity context, and NO_HISTORY keeps the opened
    // screen off the back stack once the user leaves it.
    flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK
}.let {
    tryStartActivity(context, it)
}

private fun tryStartActivity(
    context: Context?,
    intent: Intent,
    onActivityNotFound: () -> Unit = {
        context?.let {
            Toast.makeText(it, R.string.oops_error_and_restart_message, Toast.LENGTH_SHORT).show()
        }
    },
) {
    try {
        // If the fragment is detached, context is null, so nothing starts and no toast is shown.
        context?.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        onActivityNotFound()
    }
}

/*
 * Gives fragments helpers that show and dismiss dialogs through the fragment manager and post work
 * to a handler. Both dialog helpers log a warning and do nothing when the fragment manager is
 * null.
 */
package ru.welsavia.channelone.tv1player.player

import android.os.Handler

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import ru.welsavia.channelone.tv1player.util.Loggi

abstract class BaseFragment : Fragment() {

    /**
     * Handler() with no argument binds to the Looper of the thread that constructs the fragment,
     * and posted work runs on that thread.
     */
    private val mainThreadHandler = Handler()

    fun showDialogSafely(dialog: DialogFragment, tag: String?) {
        // Dialogs are shown only while the fragment is resumed.
        if (!isResumed) return

        fragmentManager?.also { fragmentManager ->
            dialog.show(fragmentManager, tag)
        } ?: Loggi.w(TAG, "Fragment manager is null. Do nothing.")
    }

    fun dismissDialogIfExist(tag: String?) {
        fragmentManager?.also { fragmentManager ->
            val fragment = fragmentManager.findFragmentByTag(tag)
            // A tag that matches no fragment, or matches a fragment that is not a dialog, leaves
            // nothing to dismiss.
            if (fragment is DialogFragment) {
                fragment.dismiss()
            }
        } ?: Loggi.w(TAG, "Fragment manager is null. Do nothing.")
    }

    fun runInMainThread(payload: () -> Unit) {
        // Posting defers the payload to a later turn of the looper, even when the caller is
        // already on that thread.
        mainThreadHandler.post { payload() }
    }

    companion object {
        private const val TAG = "BASE_FRAGMENT"
    }
}

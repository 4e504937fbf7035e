/*
 * Switches a window between immersive full-screen and normal bars, and puts the bars back out of
 * sight after the user pulls them in. hideNavigationBar hides the bars, lets layout extend into
 * short-edge display cutouts, and registers a visibility listener. When the listener sees the bars
 * shown, it posts message 0 with a 3000 ms delay, and handlerHideBar then hides them again.
 * showNavigationBar undoes all of this and uses disableHandler to stop any re-hide that is still
 * pending. Both methods touch decorView and the Handler on the main looper, so call them from the
 * main thread.
 */
package alnera.ru.common.ui.helpers

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View.OnSystemUiVisibilityChangeListener
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE
import android.view.View.SYSTEM_UI_FLAG_VISIBLE
import android.view.Window
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES

import androidx.core.view.WindowInsetsCompat

class SystemBarHelper(private val window: Window) {

    private var uiVisibilityChangeListener: OnSystemUiVisibilityChangeListener? = null
    private var disableHandler = false

    /**
     * Only message 0 is handled. It is dropped when disableHandler is set, meaning
     * showNavigationBar has run since the message was queued.
     */
    private val handlerHideBar = Handler(Looper.getMainLooper()) {
        if (it.what == 0 && !disableHandler) {
            setFlags()
            // low profile, hidden navigation, fullscreen, immersive
            window.decorView.systemUiVisibility = 2055
            return@Handler true
        }
        return@Handler false
    }

    fun hideNavigationBar() {
        disableHandler = false
        // The first visibility set here is replaced right away inside hide(); on API 30 and above,
        // hide() uses the insets controller instead.
        window.decorView.systemUiVisibility = (SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or SYSTEM_UI_FLAG_IMMERSIVE)
        hide()
        // Detaching the previous listener before building a new one means that repeated calls
        // leave only one listener attached.
        uiVisibilityChangeListener?.apply {
            window.decorView.setOnSystemUiVisibilityChangeListener(null)
        }
        uiVisibilityChangeListener = OnSystemUiVisibilityChangeListener { visibility ->
            if ((visibility and SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                setFlags()
                val message = handlerHideBar.obtainMessage(0)
                // After 3000 ms the bars are hidden again, unless showNavigationBar is called
                // first.
                handlerHideBar.sendMessageDelayed(message, 3000)
                window.decorView.run {
                    // The bars are kept fully visible until the delayed re-hide runs.
                    if (systemUiVisibility != SYSTEM_UI_FLAG_VISIBLE) {
                        systemUiVisibility = SYSTEM_UI_FLAG_VISIBLE
                    }
                }
            }
        }
        window.decorView.setOnSystemUiVisibilityChangeListener(uiVisibilityChangeListener)
    }

    private fun hide() {
        setFlags()
        // API 30 and above hide the bars through WindowInsetsController. Older versions fall back
        // to the deprecated visibility flags.
        if (Build.VERSION.SDK_INT >= 30) {
            window.insetsController?.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            window.decorView.systemUiVisibility =
                SYSTEM_UI_FLAG_FULLSCREEN or SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        // Display cutout modes exist only from API 28. The attributes must be assigned back to the
        // window for the change to take effect.
        if (Build.VERSION.SDK_INT >= 28) {
            window.attributes?.let { attrs ->
                attrs.layoutInDisplayCutoutMode = LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = attrs
            }
        }
    }

    fun showNavigationBar() {
        // The flag and the cleared queue together stop any pending re-hide. hideNavigationBar
        // resets the flag to false.
        disableHandler = true
        handlerHideBar.removeCallbacksAndMessages(null)
        window.decorView.setOnSystemUiVisibilityChangeListener(null)
        removeFlags()
        if (Build.VERSION.SDK_INT >= 30) {
            window.insetsController?.show(WindowInsetsCompat.Type.systemBars())
        }
        window.decorView.systemUiVisibility = SYSTEM_UI_FLAG_VISIBLE
        if (Build.VERSION.SDK_INT >= 28) {
            window.attributes?.let {
                it.layoutInDisplayCutoutMode = LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
                window.attributes = it
            }
        }
        if (uiVisibilityChangeListener != null) {
            window.decorView.setOnSystemUiVisibilityChangeListener(null)
        }
        uiVisibilityChangeListener = null
    }

    /**
     * Passing the same value as both flags and mask sets FLAG_LAYOUT_NO_LIMITS and leaves every
     * other window flag unchanged. removeFlags clears only that bit.
     */
    private fun setFlags() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    private fun removeFlags() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }
}

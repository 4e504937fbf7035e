/*
 * Tells screens which theme to draw: true for the light (white) theme, false for the dark one,
 * following the device's night mode. A null context gives the light theme.
 */
package alnera.ru.ctv.ui.math

import android.content.Context
import android.content.res.Configuration

object TLoader {

    @JvmStatic
    fun getTheme(context: Context?): Boolean {
        val uiMode = context?.resources?.configuration?.uiMode ?: return true
        return (uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
    }
}

/*
 * Small helpers of the app: dp/px conversion, checks for a TV device, a browser and WebView, and
 * the age band and gender labels the settings statistics send.
 */
package alnera.ru.ctv.Others

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import kotlin.math.roundToInt
import alnera.ru.common.domain.models.enums.UserGender
import alnera.ru.ctv.Constants.SettingsStatistic

object Utils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun pxFromDp(context: Context, dp: Int): Int = dpToPx(context, dp)

    @JvmStatic
    fun isRunOnTV(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        return uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ||
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
    }

    /**
     * True when some app can open an http link.
     */
    @JvmStatic
    fun checkBrowser(context: Context): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        return intent.resolveActivity(context.packageManager) != null
    }

    @JvmStatic
    fun isWebViewAvailable(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)

    /**
     * The age band label for an age, e.g. 30 gives "от 25 до 34".
     */
    @JvmStatic
    fun getResultAge(userAge: Int): String = when {
        userAge < 18 -> SettingsStatistic.userAgeEventValueTo18
        userAge < 25 -> SettingsStatistic.userAgeEventValueFrom18To24
        userAge < 35 -> SettingsStatistic.userAgeEventValueFrom25To34
        userAge < 45 -> SettingsStatistic.userAgeEventValueFrom35To44
        userAge < 55 -> SettingsStatistic.userAgeEventValueFrom45To54
        userAge < 65 -> SettingsStatistic.userAgeEventValueFrom55To64
        else -> SettingsStatistic.userAgeEventValueFrom65
    }

    @JvmStatic
    fun getResultGender(userGender: UserGender): String = when (userGender) {
        UserGender.MALE -> SettingsStatistic.userGenderEventMale
        UserGender.FEMALE -> SettingsStatistic.userGenderEventFemale
    }
}

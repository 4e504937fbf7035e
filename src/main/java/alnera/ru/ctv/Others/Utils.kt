/*
 * Small helpers of the app: dp/px conversion, checks for a TV device, a browser and WebView, and
 * the age band and gender labels the settings statistics send, and the programme start label the
 * watching statistics send.
 */
package alnera.ru.ctv.Others

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt
import alnera.ru.common.domain.models.enums.UserGender
import alnera.ru.ctv.Constants.SettingsStatistic

object Utils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density).roundToInt()

    /**
     * Like dpToPx; without a context the value is returned unscaled.
     */
    @JvmStatic
    fun pxFromDp(context: Context?, dp: Int): Int = if (context == null) dp else dpToPx(context, dp)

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

    /**
     * Turns a programme's Moscow start time ("2024-08-09 21:30:00" or "2024-08-09T21:30:00") into
     * "09.08 21:30". A time that cannot be read gives the marker "epg отсутствует".
     */
    @JvmStatic
    fun convertDateTime(mskDateTime: String): String {
        val output = SimpleDateFormat("dd.MM HH:mm", Locale.US)
        for (pattern in arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss")) {
            try {
                val date = SimpleDateFormat(pattern, Locale.US).parse(mskDateTime.trim()) ?: continue
                return output.format(date)
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        return "epg отсутствует"
    }
}

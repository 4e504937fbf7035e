/*
 * Identifies this device and app to the backend and the stream servers: the device id and the
 * X-LHD-Agent header value, a JSON object naming the platform, app, version, device and profile.
 */
package alnera.ru.ctv.Others

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import org.json.JSONObject
import alnera.ru.domain.ProfileType

object UserAgent {

    /**
     * The app's version name, the same one KinolentaAppConfig reports.
     */
    private const val VERSION_NAME = "5.2.3"

    @JvmStatic
    fun getVersionName(): String = VERSION_NAME

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmStatic
    @JvmOverloads
    fun getXLHDAgent(context: Context, profileType: ProfileType = ProfileType.DEFAULT): String {
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        return JSONObject()
            .put("platform", "android")
            .put("app", context.packageName)
            .put("version", versionName)
            .put("sdk", Build.VERSION.SDK_INT)
            .put("device", "${Build.MANUFACTURER} ${Build.MODEL}")
            .put("device_id", getDeviceId(context))
            .put("profile", profileType.name.lowercase())
            .toString()
    }
}

/*
 * Gathers the settings for an ad manager. The activity, container view, request headers,
 * activation and timing sources, label texts and mute mode come through the constructor. Language,
 * app name, region, time zone and the disable-ads button flag are set through chained setters,
 * each returning this instance. build() passes that same instance to AndroidAdsManager.
 */
package alnera.ru.ctv.Advert

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow
import ru.alnera.ads.api.domain.internalVideoContract.InternalVideoFactory

@SuppressLint("StaticFieldLeak")
class AndroidAdsFactory(
    val appCompatActivity: AppCompatActivity?,
    val adContainer: ViewGroup,
    val headers : Map<String, String>,
    val nskActivate: LiveData<Long>,
    val adsLabel: String,
    val adsButton: String,
    val isMuteMode: Boolean,
    val installTs: () -> Long,
    val activateStatus: () -> Boolean,
    val timeDiffFlow: Flow<Long>,
    val internalVideoFactory: InternalVideoFactory?,
    val isSocDemEnabled: Boolean = false,
) {
    var lang: String? = null
    var applicationName: String? = null
    var region: Int? = null
    var userTz: Int? = null
    /**
     * Defaults to true; outside code can change it only through setShowDisableAdsButton.
     */
    var showDisableAdsButton = true
        private set

    fun setLanguage(lang: String) = apply { this.lang = lang }
    fun setAppName(name: String) = apply { this.applicationName = name }

    fun setRegion(region: Int) = apply { this.region = region }

    // Accepts the time zone as Int, Long or a numeric String; other types are ignored
    fun setUserTz(userTz: Any) = apply {
        // A String that is not a plain integer, such as "+3:00", makes toInt throw
        // NumberFormatException. A Long outside the Int range is truncated by toInt, not rejected.
        when (userTz) {
            is Int -> this.userTz = userTz
            is Long -> this.userTz = userTz.toInt()
            is String -> this.userTz = userTz.toInt()
        }
    }
    fun setShowDisableAdsButton(value: Boolean) = apply { this.showDisableAdsButton = value }

    fun build() = AndroidAdsManager(this)
}

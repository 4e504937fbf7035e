/*
 * Supplies the AppConfig values that the Kinolenta module reads: fixed identity, version and
 * domain settings, TV detection, request headers and ad tag URL filling. Most values are set once
 * when the object is built. The header values are passed as lambdas, so they are computed only
 * when invoked. The ad tag filler is reached through Dagger's Lazy, so it is resolved on the first
 * fillAdTagUrl call.
 */
package alnera.ru.ctv.di

import android.content.Context
import com.limexltd.kinolenta.data.api.client.interceptors.KinolentaLimeInterceptor
import com.limexltd.kinolenta.di.AppConfig
import com.limexltd.kinolenta.di.Domain
import com.limexltd.kinolenta.di.RUMDomain
import dagger.Lazy
import alnera.ru.ctv.Advert.KinolentaAdTagUrlFiller
import alnera.ru.ctv.ConfigurationApp.ConfigurationApp
import alnera.ru.ctv.Others.Utils
import alnera.ru.domain.ManualDI

class KinolentaAppConfig(
    context: Context,
    private val adTagUrlFiller: Lazy<KinolentaAdTagUrlFiller>,
) : AppConfig {
    override val debugEnvironment: Boolean = false
    override val appName: String = "com.example.tvapp"
    override val supportEmail: String = ""
    override val googleAuthKey: String = ""
    /**
     * The agent lambda captures the constructor context, so each call builds the agent string with
     * ManualDI at that moment; playlistId always yields an empty string.
     */
    override val headers: KinolentaLimeInterceptor.Headers = KinolentaLimeInterceptor.Headers(
        agent = { ManualDI.provideXLHDAgent(context) },
        playlistId = { "" },
    )
    override val domain: Domain = ConfigurationApp.kinolentaDomain
    override val googlePlayUrl: String = ""
    override val versionCode: String = "395"
    override val versionName: String = "5.2.3"
    /**
     * Checked once at construction, so the value stays fixed for the life of this config.
     */
    override val tvMode: Boolean = Utils.isRunOnTV(context)
    override val rumDomain: RUMDomain = RUMDomain.ReelPix
    override val yookassaRedirectDeeplink: String? = null

    override fun isRumEnabled(): Boolean = true

    /**
     * Lazy.get creates the filler on its first call and returns the same instance afterwards, so
     * building this config never builds the filler.
     */
    override fun fillAdTagUrl(url: String): String = adTagUrlFiller.get().fill(url)
}

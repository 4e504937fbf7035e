/*
 * The TV app's Application: a Hilt application whose graph is DaggerApplicationCtv_HiltComponents_SingletonC.
 * Both presets fields receive the app's one common PresetsRepository. At start it registers the
 * app's analytics sink with LimeMetrica and builds TechAnalytics from the app's presets.
 */
package alnera.ru.ctv

import alnera.ru.common.domain.repositories.presets.PresetsRepository
import alnera.ru.ctv.ConfigurationApp.ConfigurationApp
import alnera.ru.ctv.Others.UserAgent
import alnera.ru.ctv.ui.utils.getDeviceType
import alnera.ru.domain.ManualDI
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import tv.alnera.limemetrica.LimeMetrica
import tv.alnera.limemetrica.appMetrica.AppMetricaMetrica
import tv.alnera.vitrinaevents.TechAnalytics

@HiltAndroidApp
class ApplicationCtv : Hilt_ApplicationCtv() {

    /**
     * Read in onCreate for the region sent to TechAnalytics.
     */
    @Inject
    lateinit var presetsRepository: PresetsRepository

    @Inject
    lateinit var newPresetsRepository: PresetsRepository

    override fun onCreate() {
        // Must run first: the Hilt base class injects the @Inject fields here, and
        // presetsRepository is read below, so reading it earlier would throw for an uninitialized
        // lateinit.
        super.onCreate()
        // The same tvMode goes to the metrica sink and to TechAnalytics, so both report one mode.
        val tvMode = ManualDI.provideConditionsData(this).tvMode
        LimeMetrica.init(AppMetricaMetrica(tvMode, UserAgent.getVersionName()))
        // ManualDI's presets give the AppMetrica device id, IP, minutes, subtitles and monitoring
        // values; only the region comes from the injected repository.
        val presets = ManualDI.providePresetsRepository(this)
        // One id fills both hardId and deviceId.
        val deviceId = UserAgent.getDeviceId(this)
        // An empty replacement package name is passed as null, and isTablet holds only when
        // getDeviceType answers "tablet".
        TechAnalytics.build(
            context = this,
            gaid = presets.getAppmetricaDeviceId(),
            hardId = deviceId,
            deviceId = deviceId,
            isoRegion = presetsRepository.getRegionIso3166_2(),
            ipAddress = presets.getIPAddress(),
            xLHDAgent = UserAgent.getXLHDAgent(this),
            userMinutes = presets.getUserMinutes().toString(),
            tvMode = tvMode,
            isSubtitleMode = presets.isSubtitlesOn(),
            isNeedSendValvoro = ConfigurationApp.valvoroEnabled,
            isNeedSendRum = ConfigurationApp.isNeedSendRum,
            isNeedSendMediaHills = ConfigurationApp.isNeedSendMediaHills,
            replaceMonitoringPackageName = presets.getReplaceMonitoringPackageName().ifEmpty { null },
            isTablet = getDeviceType(this) == "tablet",
            mediaHillsEventsUrl = presets.getMediaHillsCounterUrl(),
        )
    }
}

/*
 * Routes playback, ad and lifecycle analytics from the app to up to four sinks: the ValvoroTv
 * object and one LegacyMediascope, RumAnalytics and MediaHillsAnalytics instance each. Every sink
 * is gated by a flag. build must be called first: it stores the flags, builds device tech data and
 * initializes the enabled sinks. Later calls such as startSendEvents, sendEvents and the setters
 * forward only to the sinks whose flag is set, and MediaHills calls nearly always also require the
 * Valvoro flag. All state sits in this singleton and is shared by every caller.
 */
package tv.alnera.vitrinaevents

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import okhttp3.internal.toLongOrDefault
import tv.alnera.vitrinaevents.legacyAnalytics.LegacyMediascope
import tv.alnera.vitrinaevents.mediaHillsAnalytics.MediaHillsAnalytics
import tv.alnera.vitrinaevents.rumAnalytics.RumAnalytics
import tv.alnera.vitrinaevents.rumAnalytics.data.ParamModeEnum
import tv.alnera.vitrinaevents.utils.AdErrorData
import tv.alnera.vitrinaevents.utils.AnalyticsEventsEnum
import tv.alnera.vitrinaevents.utils.getDeviceType
import tv.alnera.vitrinaevents.utils.getProduct
import tv.alnera.vitrinaevents.utils.getUid
import tv.alnera.vitrinaevents.valvoroAnalytics.ValvoroTv
import tv.alnera.vitrinaevents.valvoroAnalytics.data.data.AdTypeEnum
import tv.alnera.vitrinaevents.valvoroAnalytics.data.data.ChannelData
import tv.alnera.vitrinaevents.valvoroAnalytics.data.data.TechDataValvoroTv
import tv.alnera.vitrinaevents.valvoroAnalytics.data.mediascopeData.MediascopeEnum
import tv.alnera.vitrinaevents.valvoroAnalytics.data.valvoroData.ValvoroEnum

object TechAnalytics {

    /**
     * Live flags read by every forwarding method. build sets them, denySendMetrics clears some of
     * them and allowSendMetrics restores them from the Temp copies.
     */
    private var isNeedSendValvoro = false
    private var isNeedSendRum = false
    private var isNeedSendMediaHills = false
    /**
     * Copies of the flags as passed to build, so that allowSendMetrics can bring back the
     * configured values after a deny. Only build writes these.
     */
    private var isNeedSendValvoroTemp = false
    private var isNeedSendRumTemp = false
    private var isNeedSendMediaHillsTemp = false

    @JvmStatic
    fun allowSendMetrics() {
        // Values come from the Temp copies, so calling this before any build leaves all three
        // flags false.
        isNeedSendRum = isNeedSendRumTemp
        isNeedSendValvoro = isNeedSendValvoroTemp
        isNeedSendMediaHills = isNeedSendMediaHillsTemp
    }

    @JvmStatic
    fun denySendMetrics() {
        // isNeedSendMediaHills keeps its value here, but most MediaHills calls below also require
        // isNeedSendValvoro, so they stop as well.
        isNeedSendRum = false
        isNeedSendValvoro = false
    }

    //метод для передачи параметров и инициализации отправки эвентов
    @Suppress("LongParameterList")
    @JvmStatic
    fun build(
        context: Context,
        gaid: String?,
        hardId: String,
        deviceId: String,
        isoRegion: String?,
        ipAddress: String,
        xLHDAgent: String,
        userMinutes: String,
        tvMode: Boolean,
        isSubtitleMode: Boolean,
        isNeedSendValvoro: Boolean,
        isNeedSendRum: Boolean,
        isNeedSendMediaHills: Boolean,
        replaceMonitoringPackageName: String? = null,
        isTablet: Boolean,
        mediaHillsEventsUrl: String?,
    ) {
        // The live flags and their Temp copies are both set from the same arguments, so a build
        // call resets any earlier allow or deny.
        this.isNeedSendValvoro = isNeedSendValvoro
        this.isNeedSendRum = isNeedSendRum
        this.isNeedSendMediaHills = isNeedSendMediaHills

        isNeedSendValvoroTemp = isNeedSendValvoro
        isNeedSendRumTemp = isNeedSendRum
        isNeedSendMediaHillsTemp = isNeedSendMediaHills

        // The override, when non-null, replaces the app's package name before mapping. For
        // example, package "tv.alnera.stb" with tvMode true yields "com.infolink.limeiptv.tv".
        val monitoringPackageName = getMonitoringPackageName(context.applicationContext.packageName, tvMode, replaceMonitoringPackageName)
        var techData: TechDataValvoroTv? = null
        // getPackageInfo, the non-null assertion on versionName or userMinutes.toLong() can throw;
        // for example, userMinutes "" raises NumberFormatException. The exception is caught and
        // techData stays null, so the Valvoro block below is skipped while Rum and MediaHills
        // setup still run.
        try {
            techData = TechDataValvoroTv(
                monitoringPackageName = monitoringPackageName,
                monitoringPackageVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName!!,
                appId = getUid(context),
                deviceType = getDeviceType(context),
                _subtitleMode = isSubtitleMode,
                isoRegion = isoRegion,
                deviceId = deviceId,
                hardDeviceId = hardId,
                ipAddress = ipAddress,
                gaid = gaid ?: "",
                userMinutes = userMinutes.toLong(),
                tvMode = tvMode
            )
        } catch (e: Exception) { }

        // legacyMediascope receives tech data on every build call with Valvoro enabled, whereas
        // the ValvoroTv builder runs only while ValvoroTv.isInitialized() reports false.
        if (techData != null && isNeedSendValvoro) {
            legacyMediascope.setTechData(techData = techData)

            if (!ValvoroTv.isInitialized()) {
                // A failure inside the builder is caught and swallowed, so build never throws from
                // this step.
                try {
                    ValvoroTv.Builder()
                        .setTechData(techData = techData)
                        .setXLhdAgent(xLHDAgent)
                        .build()
                } catch (e: Exception) { }
            }
        }

        // Rum is initialized only if it reports not initialized. Repeated build calls therefore
        // leave the first Rum setup in place.
        if (!rumAnalytics.isInitialized() && isNeedSendRum) {
            rumAnalytics.initRum(
                isDebag = tvMode,
                deviceType = getDeviceType(context),
                appId = getUid(context),
                monitoringPackage = monitoringPackageName,
                subdivision = isoRegion,
                product = getProduct(tvMode)
            )
        }

        // MediaHills start data is set only when both the MediaHills and Valvoro flags are on. It
        // is passed the same monitoring name and region as the other sinks.
        if (isNeedSendMediaHills && isNeedSendValvoro) {
            mediaHillsAnalytics.setStartData(
                uid = getUid(context),
                userRegion = isoRegion,
                packageName = monitoringPackageName,
                tvMode = tvMode,
                isTablet = isTablet,
                eventsUrl = mediaHillsEventsUrl
            )
        }
    }

    /**
     * Maps a package name to the name reported for monitoring. Base names get ".tv" appended when
     * tvMode is true; for example, "com.nortaro.ontv" with tvMode false gives
     * "alnera.ru.ctvshka". Names already ending in ".tv" map to fixed results whatever tvMode is.
     * Any unlisted name is returned unchanged, and tvMode is ignored for it.
     */
    private fun getMonitoringPackageName(
        packageName: String,
        tvMode: Boolean,
        replaceMonitoringPackageName: String? = null
    ): String {
        return when (val name = replaceMonitoringPackageName ?: packageName) {
            "com.infolink.limeiptv" -> "com.infolink.limeiptv${if (tvMode) ".tv" else ""}"
            "tv.alnera.stb" -> "com.infolink.limeiptv${if (tvMode) ".tv" else ""}"
            "alnera.ru.ctvshka" -> "alnera.ru.ctvshka${if (tvMode) ".tv" else ""}"
            "alnera.ru.ctv" -> "alnera.ru.ctv${if (tvMode) ".tv" else ""}"
            "com.nortaro.ontv" -> "alnera.ru.ctvshka${if (tvMode) ".tv" else ""}"
            "alnera.ru.lite" -> "alnera.ru.lite${if (tvMode) ".tv" else ""}"
            "com.infolink.limeiptv.tv" -> "com.infolink.limeiptv.tv"
            "tv.alnera.stb.tv" -> "com.infolink.limeiptv.tv"
            "alnera.ru.ctvshka.tv" -> "alnera.ru.ctvshka.tv"
            "alnera.ru.ctv.tv" -> "alnera.ru.ctv.tv"
            "alnera.ru.lite.tv" -> "alnera.ru.lite.tv"
            "com.nortaro.ontv.tv" -> "alnera.ru.ctvshka.tv"
            else -> name
        }
    }

    /**
     * Delegates with a null adErrorData, so a TVIS_ERROR sent through this overload is never
     * forwarded.
     */
    @Deprecated("use 2 params method")
    @JvmStatic
    fun sendEvents(events: AnalyticsEventsEnum) {
        sendEvents(events, null)
    }

    @JvmStatic
    fun sendEvents(
        events: AnalyticsEventsEnum,
        adErrorData: AdErrorData? = null
    ) {
        // Each branch checks the flags itself. A disabled sink simply receives nothing and no
        // error is raised.
        when (events) {
            AnalyticsEventsEnum.TVIS_CREATIVE_END -> {
                if (isNeedSendValvoro) {
                    ValvoroTv.sendValvoroEvent(eventEnum = ValvoroEnum.TVIS_CREATIVE_END)
                }
            }
            AnalyticsEventsEnum.TVIS_CREATIVE_START -> {
                if (isNeedSendValvoro) {
                    ValvoroTv.sendValvoroEvent(eventEnum = ValvoroEnum.TVIS_CREATIVE_START)
                }
            }
            AnalyticsEventsEnum.TVIS_CREATIVE_EXPANDED -> {
                if (isNeedSendValvoro) {
                    ValvoroTv.sendValvoroEvent(eventEnum = ValvoroEnum.TVIS_CREATIVE_EXPANDED)
                }
            }
            AnalyticsEventsEnum.TVIS_REQUEST_NO_WRAPPER -> {
                if (isNeedSendValvoro) {
                    ValvoroTv.sendValvoroEvent(eventEnum = ValvoroEnum.TVIS_REQUEST_NO_WRAPPER)
                }
            }
            AnalyticsEventsEnum.TVIS_ERROR -> {
                // TVIS_ERROR is dropped when no adErrorData is supplied, even if Valvoro is
                // enabled.
                if (isNeedSendValvoro && adErrorData != null) {
                    ValvoroTv.sendValvoroTvisErrorEvent(
                        errorTitle = adErrorData.errorTitle,
                        errorAdv = adErrorData.errorAdv
                    )
                }
            }
            // Stops ValvoroTv event sending and ends content in legacyMediascope, Rum and
            // MediaHills, each under its own flag.
            AnalyticsEventsEnum.CONTENT_END -> {
                if (isNeedSendValvoro) {
                    ValvoroTv.stopSendEvents()
                    legacyMediascope.eventContentEnd()
                }

                if (isNeedSendRum) {
                    rumAnalytics.eventContentEnd()
                }

                if (isNeedSendMediaHills && isNeedSendValvoro) {
                    mediaHillsAnalytics.eventContentEnd()
                }
            }
            // Sends the same content-end calls to legacyMediascope, Rum and MediaHills as
            // CONTENT_END. ValvoroTv, however, gets playPauseEvent with false instead of being
            // stopped.
            AnalyticsEventsEnum.PAUSE_START -> {
                if (isNeedSendValvoro) {
                    ValvoroTv.playPauseEvent(isStartPlayerBufferingTimeSet = false)
                    legacyMediascope.eventContentEnd()
                }

                if (isNeedSendRum) {
                    rumAnalytics.eventContentEnd()
                }

                if (isNeedSendMediaHills && isNeedSendValvoro) {
                    mediaHillsAnalytics.eventContentEnd()
                }
            }
            // Resuming tells ValvoroTv playPauseEvent with true and reports a first play to Rum.
            // legacyMediascope and MediaHills get no call here.
            AnalyticsEventsEnum.PAUSE_END -> {
                if (isNeedSendValvoro) {
                    ValvoroTv.playPauseEvent(isStartPlayerBufferingTimeSet = true)
                }

                if (isNeedSendRum) {
                    rumAnalytics.eventFirstPlay()
                }
            }
        }
    }
    fun closeMidrollSlot() {
        if (isNeedSendValvoro) {
            ValvoroTv.closeMidroll()
        }
    }

    /**
     * Channel ids for which legacyMediascope is started; currently only channel 1.
     */
    private val TNS_HARDCODE_CHANNELS = listOf<Long>(1)

    @JvmStatic
    fun startSendEvents(
        channelData: ChannelData,
        player: ExoPlayer?,
        trackingMap: HashMap<String, List<String>>?,
        isVod: Boolean = false,
        bitrateList: List<Int> = listOf()
        ) {

        // toLongOrDefault turns a non-numeric channelId into -1, which is not in the list.
        // For example, channelId "1" with both flags set starts legacyMediascope, while "abc"
        // falls to the else branch.
        if (channelData.channelId.toLongOrDefault(-1) in TNS_HARDCODE_CHANNELS && isNeedSendValvoro && channelData.isNeedSendMediascope) {
            legacyMediascope.startSendEvents(channelData, player)
        } else {
            // Any other channel, or a disabled flag, disposes and denies legacyMediascope.
            // Switching away from channel 1 therefore shuts it down.
            legacyMediascope.dispose()
            legacyMediascope.deny()
        }

        // ValvoroTv starts only with a non-null trackingMap. Otherwise its sending for this
        // channel is skipped even when enabled.
        if (isNeedSendValvoro && trackingMap != null) {
            ValvoroTv.startSendEvents(channelData, player, trackingMap, bitrateList)
        }

        // Rum is not started for VOD or without a player.
        if (isNeedSendRum && player != null && !isVod) {
            rumAnalytics.startSendEvents(channelData, player)
        }

        // MediaHills needs both flags and a non-null player.
        if (isNeedSendValvoro && isNeedSendMediaHills && player != null) {
            mediaHillsAnalytics.startSendEvents(channelData, player)
        }
    }

    @JvmStatic
    fun sendValvoroNetworkErrorEvent() {
        if (isNeedSendValvoro) {
            ValvoroTv.sendValvoroNetworkErrorEvent()
        }
    }

    @JvmStatic
    @Suppress("LongParameterList")
    fun sendValvoroAdEvent(
        valvoroEnum: ValvoroEnum,
        channelId: Int,
        adType: AdTypeEnum? = null,
        creativeNum: Int? = null,
        adRequestNum: Int? = null,
        adCreativeBannerId: String? = null,
        creativeSrcUrl: String? = null,
        creativeSrcType: String? = null,
        vastUrl: String? = null,
        isNoBanner: String? = null,
        causeTitle: String? = null,
        cause: String? = null,
        socDemUrl: String? = null,
        socDemResult: String? = null,
        adTrackingUrl: String? = null,
        adTrackingFailedHttpStatus: Int? = null,
        erid: String? = null,
        isAdPod: Boolean? = null,
        adMarkupBeginTsMsec: Long? = null
    ) {
        // All arguments pass straight through to ValvoroTv unchanged, nulls included. The only
        // check is the Valvoro flag.
        if (isNeedSendValvoro) {
            ValvoroTv.sendValvoroAdEvent(
                valvoroEnum = valvoroEnum,
                channelId = channelId,
                adType = adType,
                creativeNum = creativeNum,
                adRequestNum = adRequestNum,
                adCreativeBannerId = adCreativeBannerId,
                creativeSrcUrl = creativeSrcUrl,
                creativeSrcType = creativeSrcType,
                vastUrl = vastUrl,
                isNoBanner = isNoBanner,
                causeTitle = causeTitle,
                cause = cause,
                socDemUrl = socDemUrl,
                socDemResult = socDemResult,
                adTrackingUrl = adTrackingUrl,
                adTrackingFailedHttpStatus = adTrackingFailedHttpStatus,
                erid = erid,
                isAdPod = isAdPod,
                adMarkupBeginTsMsec = adMarkupBeginTsMsec
            )
        }
    }

    @JvmStatic
    fun sendValvoroAdErrorEvent(
        adType: AdTypeEnum,
        errorTitle: String,
        errorAdv: String
    ) {
        if (isNeedSendValvoro) {
            ValvoroTv.sendValvoroAdErrorEvent(adType, errorTitle, errorAdv)
        }
    }

    @JvmStatic
    fun sendValvoroTvisErrorEvent(
        errorTitle: String,
        errorAdv: String
    ) {
        if (isNeedSendValvoro) {
            ValvoroTv.sendValvoroTvisErrorEvent(errorTitle, errorAdv)
        }
    }

    /**
     * Mediascope ad events go to ValvoroTv, not to legacyMediascope, and depend only on the
     * Valvoro flag.
     */
    @JvmStatic
    fun sendMediascopeAdEvent(mediascopeEnum: MediascopeEnum) {
        if (isNeedSendValvoro) {
            ValvoroTv.sendMediascopeAdEvent(mediascopeEnum)
        }
    }

    @JvmStatic
    fun onStart() {
        if (isNeedSendValvoro) {
            ValvoroTv.onStart()
        }
    }

    @JvmStatic
    fun onStopHeartBeat() {
        if (isNeedSendValvoro) {
            ValvoroTv.onStopHeartBeat()
        }
    }

    @JvmStatic
    fun onStartHeartBeat() {
        if (isNeedSendValvoro) {
            ValvoroTv.onStartHeartBeat()
        }
    }

    @JvmStatic
    fun onStopAudience() {
        if (isNeedSendValvoro) {
            ValvoroTv.onStopAudience()
        }
    }

    @JvmStatic
    fun onStartAudience() {
        if (isNeedSendValvoro) {
            ValvoroTv.onStartAudience()
        }
    }

    @JvmStatic
    fun startAudienceIfNeeded() {
        if (isNeedSendValvoro) {
            ValvoroTv.startAudienceIfNeeded()
        }
    }

    /**
     * Besides ValvoroTv.onStop, this ends content in legacyMediascope and Rum. MediaHills receives
     * no call.
     */
    @JvmStatic
    fun onStop() {
        if (isNeedSendValvoro) {
            ValvoroTv.onStop()
            legacyMediascope.eventContentEnd()
        }

        if (isNeedSendRum) {
            rumAnalytics.eventContentEnd()
        }
    }

    @JvmStatic
    fun updateUserRegionIfNeeded(region: String) {
        // ValvoroTv gets the region only once it reports initialized, so a region sent before a
        // successful build is not applied to it.
        if (ValvoroTv.isInitialized() && isNeedSendValvoro) {
            ValvoroTv.setUserRegion(subdivision = region)
        }

        if (isNeedSendMediaHills && isNeedSendValvoro) {
            mediaHillsAnalytics.setUserRegion(region)
        }
    }

    /**
     * getUid, getApplicationId and isMediaScopeActivate read ValvoroTv directly with no flag
     * check. They return its answer even when Valvoro sending is off.
     */
    fun getUid(): String {
        return ValvoroTv.getUid()
    }

    fun getApplicationId(): String {
        return ValvoroTv.getApplicationId()
    }

    @JvmStatic
    fun isMediaScopeActivate(): Boolean {
        return ValvoroTv.isMediaScopeActivate()
    }

    @JvmStatic
    fun setChromeCast(value: Boolean) {
        if (isNeedSendValvoro) {
            ValvoroTv.setChromeCast(value)
        }
    }

    @JvmStatic
    fun setIsOnlySound(value: Boolean) {
        if (isNeedSendValvoro) {
            ValvoroTv.setIsOnlySound(value)
        }
    }

    /**
     * Only ValvoroTv and legacyMediascope are disposed, and only while Valvoro is enabled. Rum and
     * MediaHills get no call here.
     */
    @JvmStatic
    fun dispose() {
        if (isNeedSendValvoro) {
            ValvoroTv.dispose()
            legacyMediascope.dispose()
        }
    }

    @JvmStatic
    fun setInitBeforeStreamOrAdRequestMsec(mSec: Long) {
        if (isNeedSendValvoro) {
            ValvoroTv.setInitBeforeStreamOrAdRequestMsec(mSec)
        }

        if (isNeedSendRum) {
            rumAnalytics.setInitBeforeStreamOrAdRequestMsec(mSec)
        }
    }

    /**
     * The MediaHills player update is nested inside the Valvoro check, so it needs both flags. A
     * null player is passed on as is.
     */
    @JvmStatic
    fun setPlayer(player: ExoPlayer?) {
        if (isNeedSendValvoro) {
            ValvoroTv.setPlayer(player)
            legacyMediascope.setPlayer(player)

            if (isNeedSendMediaHills) {
                mediaHillsAnalytics.setPlayer(player)
            }
        }
    }

    @JvmStatic
    fun startMidroll() {
        if (isNeedSendValvoro) {
            ValvoroTv.startMidroll()
        }
    }

    @JvmStatic
    fun endMidroll() {
        if (isNeedSendValvoro) {
            ValvoroTv.endMidroll()
        }
    }

    @JvmStatic
    fun setSubtitleMode(enable: Boolean) {
        if (isNeedSendValvoro) {
            ValvoroTv.setSubtitleMode(enable)
        }

        if (isNeedSendRum) {
            rumAnalytics.setSubtitleMode(enable)
        }


    }

    @JvmStatic
    fun setFullscreenMode(enable: Boolean) {
        if (isNeedSendValvoro) {
            ValvoroTv.setFullscreenMode(enable)
        }

        if (isNeedSendRum) {
            rumAnalytics.setFullscreenMode(enable)
        }

    }

    @JvmStatic
    fun setMutedMode(enable: Boolean) {
        if (isNeedSendValvoro) {
            ValvoroTv.setMutedMode(enable)
        }

        if (isNeedSendRum) {
            rumAnalytics.setMutedMode(enable)
        }

    }

    @JvmStatic
    fun setUserTimeErrorSec(userTimeErrorSec: Long) {
        if (isNeedSendValvoro) {
            ValvoroTv.setUserTimeErrorSec(userTimeErrorSec)
        }
    }

    @JvmStatic
    fun setReplaceMonitoringPackageName(
        packageName: String,
        tvMode: Boolean,
        replaceMonitoringPackageName: String? = null
    ) {
        // Uses the same mapping as build, then pushes the result to ValvoroTv and Rum. MediaHills
        // keeps the name it received in build.
        val monitoringPackageName = getMonitoringPackageName(packageName, tvMode, replaceMonitoringPackageName)

        if (isNeedSendValvoro) {
            ValvoroTv.setMonitoringPackageName(monitoringPackageName = monitoringPackageName)
        }

        if (isNeedSendRum) {
            rumAnalytics.setMonitoringPackageName(monitoringPackageName)
        }
    }

    /**
     * A single call marks the buffering start in both ValvoroTv and Rum.
     */
    @JvmStatic
    fun setStartBufferingTimeMsec() {
        if (isNeedSendValvoro) {
            ValvoroTv.setStartBufferingTimeMsec()
        }

        if (isNeedSendRum) {
            rumAnalytics.setStartPlayerBufferingTimeMsec()
        }
    }

    /**
     * Only ValvoroTv records this initial buffering point; Rum is not told.
     */
    @JvmStatic
    fun setStreamOrAdInitialBufferingMsec() {
        if (isNeedSendValvoro) {
            ValvoroTv.setStreamOrAdInitialBufferingMsec()
        }
    }

    @JvmStatic
    fun setTrackingEvents(trackingMap: HashMap<String, List<String>>) {
        if (isNeedSendValvoro) {
            ValvoroTv.setTrackingEvents(trackingMap = trackingMap)
        }
    }

    @JvmStatic
    fun setVOD(isEnabled: Boolean, url: String) {
        if (isNeedSendValvoro) {
            ValvoroTv.setVOD(
                isEnabled = isEnabled,
                url = url
            )
        }

        // Rum is switched to VOD mode only when enabling. Disabling leaves the Rum mode as it was
        // until setOnline changes it.
        if (isNeedSendRum && isEnabled) {
            rumAnalytics.setMode(ParamModeEnum.MODE_VOD)
        }
    }

    @JvmStatic
    fun setOnline(isEnabled: Boolean, startTs: Long) {
        // Only Rum receives this: live mode when enabled, DVR mode otherwise.
        if (isNeedSendRum) {
            rumAnalytics.setMode(
                if (isEnabled) ParamModeEnum.MODE_LIVE else ParamModeEnum.MODE_DVR
            )
        }
    }

    @JvmStatic
    fun setHardId(hardId: String) {
        if (isNeedSendValvoro) {
            ValvoroTv.setHardId(hardId = hardId)
        }
    }

    /**
     * Not gated by any flag, so both ValvoroTv and mediaHillsAnalytics receive the status even
     * before build.
     */
    @JvmStatic
    fun setValvoroActivate(activateStatus: Boolean) {
        ValvoroTv.setValvoroActivate(activateStatus)
        mediaHillsAnalytics.setValvoroActivate(activateStatus)
    }

    @JvmStatic
    fun setMediascopeActivate(dateActivateM: Long, activateStatus: () -> Boolean) {
        if (isNeedSendValvoro) {
            // The activateStatus lambda is handed to ValvoroTv without being evaluated here.
            ValvoroTv.setMediascopeActivate(dateActivateM, activateStatus)
        }
    }

    @JvmStatic
    fun setRumEventsUrl(rumEventsUrl: String) {
        // The URL goes to rumAnalytics only while it reports not initialized, so it reaches Rum
        // only before initRum has run. ValvoroTv receives it whenever both the Rum and Valvoro
        // flags are set.
        if (isNeedSendRum) {
            if (!rumAnalytics.isInitialized()) {
                rumAnalytics.setRumEventsUrl(rumEventsUrl)
            }

            if (isNeedSendValvoro) {
                ValvoroTv.setRumEventsRequestUrl(rumEventsUrl)
            }
        }
    }

    @JvmStatic
    fun setMediaHillsEventsUrl(eventsUrl: String?) {
        // A null eventsUrl is forwarded as is.
        if (isNeedSendMediaHills && isNeedSendValvoro) {
            mediaHillsAnalytics.setEventsUrl(eventsUrl = eventsUrl)
        }
    }

    @JvmStatic
    fun setCurrentEpgId(id: Long?) {
        // A null id is ignored and leaves Rum's previous EPG id in place.
        if (isNeedSendRum && id != null) {
            rumAnalytics.setCurrentEpgId(id)
        }
    }

    /**
     * These instances are created when the object is first accessed, before any of its methods
     * run, and they live for the rest of the process. Declaring them after the methods does not
     * change that.
     */
    private val legacyMediascope = LegacyMediascope()
    private val rumAnalytics = RumAnalytics()
    private val mediaHillsAnalytics = MediaHillsAnalytics()
}

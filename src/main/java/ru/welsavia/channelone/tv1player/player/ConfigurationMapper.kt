/*
 * Copies player settings into a PlayerConfiguration from two sources: launch arguments in a
 * Bundle, and a fetched RemoteConfig. Each Bundle reader does nothing when the bundle is null;
 * otherwise it overwrites its fields and falls back to defaults for absent keys. initRemoteConfig
 * overwrites only the fields whose remote values are present, then stamps the config URL and the
 * state. The Bundle readers and the remote config set different fields, so the order of the calls
 * does not make one overwrite the other.
 */
package ru.welsavia.channelone.tv1player.player

import android.os.Bundle

import ru.welsavia.channelone.tv1player.R
import ru.welsavia.channelone.tv1player.api.entries.RemoteConfig
import ru.welsavia.channelone.tv1player.player.model.VideoType

object ConfigurationMapper {
    /**
     * A missing key falls back to the layout_live_stream_controls layout resource; a null bundle
     * leaves the field as it was.
     */
    fun initPlayerControls(bundle: Bundle?, playerConfiguration: PlayerConfiguration) {
        bundle?.also { args ->
            playerConfiguration.resLiveStreamControls = args.getInt(
                "arg_res_live_stream_controls", R.layout.layout_live_stream_controls
            )
        }
    }


    /**
     * An absent key passes false to isTv.
     */
    fun initDeviceType(bundle: Bundle?, playerConfiguration: PlayerConfiguration) {
        bundle?.also { args ->
            playerConfiguration.isTv(args.getBoolean("arg_is_tv", false))
        }
    }

    /**
     * Unlike the other keys here, the timezone and CDN keys have no default: getString returns
     * null for an absent key, so these two fields are cleared to null when the bundle lacks them.
     */
    fun initOptionalPlayerBehaviour(bundle: Bundle?, playerConfiguration: PlayerConfiguration) {
        bundle?.also { args ->
            playerConfiguration.closeActivityWhenNegative =
                args.getBoolean("arg_close_activity_when_negative", true)
            playerConfiguration.clientSelectedTimezone = args.getString("arg_timezone")
            // -0x1000000 is 0xFF000000 as a signed Int, which is opaque black in ARGB.
            playerConfiguration.backgroundColor = args.getInt("arg_background_color", -0x1000000)
            playerConfiguration.cdnDomain = args.getString("cdn_domain")
            playerConfiguration.logoVisible = args.getBoolean("is_logo_visible", true)
            playerConfiguration.progressBarVisible = args.getBoolean("is_progress_bar_visible", true)
            playerConfiguration.playAfterInit = args.getBoolean("is_play_after_init", true)
            playerConfiguration.playingInBackground = args.getBoolean("is_playing_in_background", false)
        }
    }

    /**
     * Applies the remote config and marks the configuration COMPLETE. Values the config lacks keep
     * their earlier ones; null and blank list entries are dropped, unknown source types too.
     */
    fun initRemoteConfig(
        playerConfiguration: PlayerConfiguration,
        remoteConfig: RemoteConfig,
        configUrl: String
    ) {
        remoteConfig.apiFormat?.let { playerConfiguration.apiFormat = it }
        remoteConfig.apiUrl?.let { playerConfiguration.apiUrl = it }
        remoteConfig.apiUrls?.let { playerConfiguration.apiUrls = it.cleaned() }
        remoteConfig.apiAdUrl?.let { playerConfiguration.apiAdUrl = it }
        remoteConfig.apiAdUrls?.let { playerConfiguration.apiAdUrls = it.cleaned() }
        remoteConfig.hlsSessionUrl?.let { playerConfiguration.hlsSessionUrl = it }
        remoteConfig.hlsSessionUrls?.let { playerConfiguration.hlsSessionUrls = it.cleaned() }
        remoteConfig.apiSecureUrl?.let { playerConfiguration.apiSecureUrl = it }
        remoteConfig.proxyTypeIpList?.let { playerConfiguration.proxyTypeIpList = it.cleaned() }
        remoteConfig.epgUrl?.let { playerConfiguration.epgUrl = it }
        remoteConfig.adInjectionScheduleUrl?.let { playerConfiguration.adInjectionScheduleUrl = it }
        remoteConfig.restrictionsApiUrl?.let { playerConfiguration.restrictionsApiUrl = it }
        remoteConfig.restrictionsReplacementUrl?.let { playerConfiguration.restrictionsReplacementUrl = it }
        remoteConfig.orbitsApiUrl?.let { playerConfiguration.orbitsApiUrl = it }
        // Names match VideoType constants case-insensitively, so "hls" and "HLS" both give HLS;
        // order and duplicates are kept, and unknown names are dropped.
        remoteConfig.srcOrder?.let { order ->
            val types = order.cleaned().mapNotNull { name ->
                VideoType.values().firstOrNull { it.name.equals(name, true) }
            }
            // If no name is recognised, the previous srcOrder stays, so the configuration is never
            // left with an empty source order.
            if (types.isNotEmpty()) playerConfiguration.srcOrder = types
        }
        remoteConfig.oneUrlMaxTries?.let { playerConfiguration.oneUrlMaxTries = it }
        remoteConfig.userAgent?.let { playerConfiguration.userAgent = it }
        remoteConfig.connectTimeout?.let { playerConfiguration.connectTimeout = it }
        remoteConfig.readTimeout?.let { playerConfiguration.readTimeout = it }
        remoteConfig.showDebugInfo?.let { playerConfiguration.isShowDebugInfo = it }
        // The URL and the COMPLETE state are set unconditionally, even when every remote value is
        // null.
        playerConfiguration.sdkConfigUrl = configUrl
        playerConfiguration.configurationState = PlayerConfiguration.ConfigurationState.COMPLETE
    }

    /**
     * Example: [null, " ", "a"] becomes ["a"]; kept entries are not trimmed.
     */
    private fun List<String?>.cleaned(): List<String> = filterNotNull().filter { it.isNotBlank() }
}

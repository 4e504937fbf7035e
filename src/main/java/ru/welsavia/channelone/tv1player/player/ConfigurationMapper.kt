package ru.welsavia.channelone.tv1player.player

import android.os.Bundle

import ru.welsavia.channelone.tv1player.R

/**
 * Each init leaves the configuration unchanged when the bundle is null. Defaults below apply only
 * when a bundle exists but lacks the key.
 */
object ConfigurationMapper {
    fun initPlayerControls(bundle: Bundle?, playerConfiguration: PlayerConfiguration) {
        bundle?.also { args ->
            playerConfiguration.resLiveStreamControls = args.getInt(
                "arg_res_live_stream_controls", R.layout.layout_live_stream_controls
            )
        }
    }


    fun initDeviceType(bundle: Bundle?, playerConfiguration: PlayerConfiguration) {
        bundle?.also { args ->
            playerConfiguration.isTv(args.getBoolean("arg_is_tv", false))
        }
    }

    fun initOptionalPlayerBehaviour(bundle: Bundle?, playerConfiguration: PlayerConfiguration) {
        bundle?.also { args ->
            playerConfiguration.closeActivityWhenNegative =
                args.getBoolean("arg_close_activity_when_negative", true)
            // getString gives null for an absent key, so a missing timezone or CDN domain
            // overwrites any earlier value with null.
            playerConfiguration.clientSelectedTimezone = args.getString("arg_timezone")
            // -0x1000000 is 0xFF000000 as an ARGB int, opaque black.
            playerConfiguration.backgroundColor = args.getInt("arg_background_color", -0x1000000)
            playerConfiguration.cdnDomain = args.getString("cdn_domain")
            playerConfiguration.logoVisible = args.getBoolean("is_logo_visible", true)
            playerConfiguration.progressBarVisible = args.getBoolean("is_progress_bar_visible", true)
            playerConfiguration.playAfterInit = args.getBoolean("is_play_after_init", true)
            playerConfiguration.playingInBackground = args.getBoolean("is_playing_in_background", false)
        }
    }
}

/*
 * The app's stored settings and flags in the "presets" SharedPreferences, one key per value.
 * Values never stored read as their defaults: no region, the default profile, the channel list,
 * automatic quality, ads on, no subscription; the time zone is the device's.
 */
package alnera.ru.presets

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import java.util.TimeZone
import alnera.ru.domain.LastPlace
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.ProfileType
import alnera.ru.domain.Trigger
import alnera.ru.domain.VideoQuality

/**
 * Implements PresetsRepository with one key per value. Reads go straight to the preferences.
 * Writes go through put and Editor.apply, which changes the in-memory copy at once and writes to
 * disk later, so a read right after a write in the same process already sees the new value.
 */
class AppPresetsRepository(private val context: Context) : PresetsRepository {

    /**
     * Uses private mode; within a process, the same file name always yields the same
     * SharedPreferences object.
     */
    private val prefs = context.getSharedPreferences("presets", Context.MODE_PRIVATE)

    /**
     * Chooses the typed putter from the runtime type of value: Boolean, Int and Long keep their
     * types, and anything else is stored as toString text. The getter for a key must use the same
     * type; for example, reading with getBoolean a key written as Int throws ClassCastException.
     */
    private fun put(key: String, value: Any) {
        // The first apply is Kotlin's scope function and returns the editor; the trailing apply()
        // is Editor.apply, which commits the edit asynchronously.
        prefs.edit().apply {
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    /**
     * An absent key reads as "" rather than null, so these getters never return null; an absent
     * key and a stored empty text look the same to callers.
     */
    private fun string(key: String) = prefs.getString(key, null).orEmpty()

    /**
     * 0 means that no region has been saved yet.
     */
    override fun getUserRegion(): Int = prefs.getInt("user_region", 0)
    override fun saveUserRegion(region: Int) = put("user_region", region)
    override fun saveRegionName(name: String) = put("region_name", name)
    override fun isRegionDialogShowing(): Boolean = prefs.getBoolean("region_dialog_showing", false)
    override fun setRegionDialogShowing() = put("region_dialog_showing", true)
    override fun getIPAddress(): String = string("ip_address")
    /**
     * If no value is stored, the device's current zone id is returned, so the last zone and the
     * current zone compare equal until a value is stored.
     */
    override fun getLastUserTz(): String = prefs.getString("last_user_tz", null) ?: getUserTimeZone()
    override fun getUserTimeZone(): String = TimeZone.getDefault().id
    override fun getMoscowFlag(): Boolean = prefs.getBoolean("moscow_flag", false)
    /**
     * Nothing is stored for this: the system is asked every time whether coarse location is
     * granted, so the result follows changes the user makes in the system settings.
     */
    override fun isLocationAllow(): Boolean =
        context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    override fun isLocationDialogShowing(): Boolean = prefs.getBoolean("location_dialog_showing", false)
    override fun setLocationDialogShowing() = put("location_dialog_showing", true)

    /**
     * The key includes the profile's enum name, so each profile keeps its own last channel; for
     * example, DEFAULT reads last_channel_id_DEFAULT.
     */
    override fun getLastChannelId(profileType: ProfileType): String = string("last_channel_id_${profileType.name}")
    override fun setLastChannelId(channelId: String, profileType: ProfileType) = put("last_channel_id_${profileType.name}", channelId)
    override fun setLastChannelDrmStatus(drmStatus: Int) = put("last_channel_drm_status", drmStatus)
    override fun setLastChannelForDebugInfo(info: String) = put("last_channel_debug_info", info)
    override fun setLastChannelIsForeign(isForeign: String) = put("last_channel_is_foreign", isForeign)
    override fun setFirstChannelChanged() = put("first_channel_changed", true)
    override fun getLastChannelSettings(): Boolean = prefs.getBoolean("last_channel_settings", true)
    override fun getLastChannelMutedSettings(): Boolean = prefs.getBoolean("last_channel_muted_settings", false)
    override fun getChannelIdBeforeKids(): String = string("channel_id_before_kids")
    override fun setChannelIdBeforeKids(channelId: String) = put("channel_id_before_kids", channelId)
    /**
     * valueOf throws IllegalArgumentException if the stored text is not the name of a current
     * LastPlace constant; an absent key reads as CHANNELS.
     */
    override fun getLastPlayerPlace(): LastPlace = LastPlace.valueOf(prefs.getString("last_player_place", null) ?: LastPlace.CHANNELS.name)
    override fun setLastPlayerPlace(place: LastPlace) = put("last_player_place", place.name)
    /**
     * Same rule as the place: a stored name must match a ProfileType constant, and an absent key
     * gives DEFAULT.
     */
    override fun getLastProfiler(): ProfileType = ProfileType.valueOf(prefs.getString("last_profiler", null) ?: ProfileType.DEFAULT.name)
    override fun setLastProfiler(profileType: ProfileType) = put("last_profiler", profileType.name)

    /**
     * Ads default to on until setAdv stores false.
     */
    override fun getAdv(): Boolean = prefs.getBoolean("adv", true)
    override fun setAdv(adv: Boolean) = put("adv", adv)
    override fun isHasSubscription(): Boolean = prefs.getBoolean("has_subscription", false)
    override fun setHasSubscription(hasSubscription: Boolean) = put("has_subscription", hasSubscription)
    override fun getSubscriptionName(): String = string("subscription_name")
    override fun setShowPremiumShowCase() = put("show_premium_showcase", true)

    /**
     * An absent key gives AUTO; a stored name that is not a VideoQuality constant makes valueOf
     * throw.
     */
    override fun getQuality(): VideoQuality = VideoQuality.valueOf(prefs.getString("quality", null) ?: VideoQuality.AUTO.name)
    override fun getMobilePriority(): Boolean = prefs.getBoolean("mobile_priority", false)
    override fun setMobilePriority(mobilePriority: Boolean) = put("mobile_priority", mobilePriority)
    override fun getMobilePriorityBeforeSub(): Boolean = prefs.getBoolean("mobile_priority_before_sub", false)
    override fun getMaxQualityAuto(): Int = prefs.getInt("max_quality_auto", 0)
    override fun getMaxQualitySavingTraffic(): Int = prefs.getInt("max_quality_saving_traffic", 0)
    override fun isSubtitlesOn(): Boolean = prefs.getBoolean("subtitles_on", false)
    override fun setSubtitlesOn(subtitlesOn: Boolean) = put("subtitles_on", subtitlesOn)
    override fun isAdaptiveTheme(tvMode: Boolean): Boolean = prefs.getBoolean("adaptive_theme", false)
    override fun getChannelsDisplayMode(): Int = prefs.getInt("channels_display_mode", 0)
    override fun getTimerFlag(): Boolean = prefs.getBoolean("timer_flag", false)
    override fun getTimerTime(): Long = prefs.getLong("timer_time", 0L)
    override fun getUserMinutes(): Int = prefs.getInt("user_minutes", 0)
    /**
     * The list is kept as one comma-joined string. An empty value splits to a single "", which the
     * filter drops, so no stored value gives an empty list; for example, "12,,40" gives [12, 40].
     */
    override fun getTvisChannels(): List<String> = string("tvis_channels").split(',').filter { it.isNotEmpty() }
    override fun getReplaceMonitoringPackageName(): String = string("replace_monitoring_package_name")
    override fun getMediaHillsCounterUrl(): String = string("media_hills_counter_url")

    override fun getShowInToast(): Boolean = prefs.getBoolean("show_in_toast", false)
    override fun setShowInToast() = put("show_in_toast", true)
    override fun isPushPermissionRequested(): Boolean = prefs.getBoolean("push_permission_requested", false)
    override fun setPushPermissionRequested() = put("push_permission_requested", true)
    /**
     * There is one flag per banner id, for example banner_viewed_7; InfoBannerDialogUseCase reads
     * it for show-once banners, and its bannerHasBeenViewed sets it.
     */
    override fun isBannerViewed(bannerId: Int): Boolean = prefs.getBoolean("banner_viewed_$bannerId", false)
    override fun setBannerViewed(bannerId: Int) = put("banner_viewed_$bannerId", true)
    override fun isBlockingVpnDialogEnabled(): Boolean = prefs.getBoolean("blocking_vpn_dialog", false)
    override fun isVpnDialogAllowedByUser(): Boolean = prefs.getBoolean("vpn_dialog_allowed", true)

    /**
     * A trigger is pending while its flag is true. addTrigger raises it, and completeTrigger
     * writes false instead of removing the key, so a completed trigger and one never added both
     * read false.
     */
    override fun getTrigger(trigger: Trigger): Boolean = prefs.getBoolean("trigger_${trigger.name}", false)
    override fun completeTrigger(trigger: Trigger) = put("trigger_${trigger.name}", false)
    override fun addTrigger(trigger: Trigger) = put("trigger_${trigger.name}", true)

    override fun getUpdatePlaylist(): Boolean = prefs.getBoolean("update_playlist", false)
    override fun setUpdatePlaylist(updatePlaylist: Boolean) = put("update_playlist", updatePlaylist)
    override fun isLastPlaylistWasEmergency(): Boolean = prefs.getBoolean("last_playlist_emergency", false)

    /**
     * Key presence tells whether a start time was ever saved, because the 0 default of
     * getFirstStartAppTime cannot tell an absent key from a stored 0.
     */
    override fun getFirstStartAppTimeFlag(): Boolean = prefs.contains("first_start_app_time")
    override fun getFirstStartAppTime(): Long = prefs.getLong("first_start_app_time", 0L)
    override fun setFirstStartAppTime(time: Long) = put("first_start_app_time", time)
    /** Null until a device id is saved, so the first one received is kept. */
    override fun getAppmetricaDeviceId(): String? = prefs.getString("appmetrica_device_id", null)
    /**
     * A null id is ignored, so this call never clears an id that is already stored.
     */
    override fun saveAppmetricaDeviceId(deviceId: String?) {
        deviceId?.let { put("appmetrica_device_id", it) }
    }
}

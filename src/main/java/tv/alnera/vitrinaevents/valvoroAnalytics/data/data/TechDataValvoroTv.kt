package tv.alnera.vitrinaevents.valvoroAnalytics.data.data

/**
 * Device and app data sent with every Valvoro event. The fields the setters of ValvoroTv change
 * (package name, region, hard id, subtitle mode) are mutable.
 */
data class TechDataValvoroTv(
    var monitoringPackageName: String,
    val monitoringPackageVersion: String,
    val appId: String,
    val deviceType: String,
    private var _subtitleMode: Boolean,
    var isoRegion: String?,
    val deviceId: String,
    var hardDeviceId: String,
    val ipAddress: String,
    val gaid: String,
    val userMinutes: Long,
    val tvMode: Boolean
) {
    var subtitleMode: Boolean
        get() = _subtitleMode
        set(value) {
            _subtitleMode = value
        }
}

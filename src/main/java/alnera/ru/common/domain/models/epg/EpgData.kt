/*
 * Holds one programme-guide entry for a channel: start and stop times, display strings, playback
 * and ad fields, and a private time status. The three status checks read that status, and toString
 * gives a short one-line summary for logging.
 */
package alnera.ru.common.domain.models.epg

import java.io.Serializable

data class EpgData(
    var id: Long,
    var timeStart: Long = 0,
    var timeStop: Long = 0,
    var title: String = "",
    var description: String? = null,
    var rating: Int? = null,
    var adCode: String? = null,
    var previewUrl: String? = null,
    var channelId: Long,
    private var timeStatus: TimeStatus = TimeStatus.Past,
    val videoUrl: String = "",
    val timeLeftData: TimeLeftData?,
    val startProgramTime: String = "",
    val endProgramTime: String = "",
    var progress: Int? = 0,
    var mskDateTimeStart : String?,
    var genre: String = "",
    var isPlaceholder: Boolean = false,
    val ssai: SsaiData? = null
) : Serializable {

    /**
     * timeStatus is private and defaults to Past, so an entry built without it reports isPast true
     * and the other two checks false.
     */
    fun isCurrent(): Boolean {
        return timeStatus == TimeStatus.Current
    }

    fun isPast(): Boolean {
        return timeStatus == TimeStatus.Past
    }

    fun isFuture(): Boolean {
        return timeStatus == TimeStatus.Future
    }

    override fun toString(): String {
        return "id: $id, title: $title, channelId: ${channelId} adCode: ${adCode}, start: ${timeStart}, stop ${timeStop}"
    }
}

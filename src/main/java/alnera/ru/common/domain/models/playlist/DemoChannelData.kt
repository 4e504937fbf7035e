/*
 * The demo channel with the time left of its free access (tvDemoObject).
 */
package alnera.ru.common.domain.models.playlist

data class DemoChannelData(
    val channelId: Long,
    val channelName: String,
    val category: Int,
    val stream: String,
    val image: String,
    val isDemo: Boolean,
    val isPublic: Boolean,
    val timeZone: Int,
    val tvDemoObject: TimeDurationData,
)

package tv.alnera.vitrinaevents.valvoroAnalytics.data.data

/**
 * The channel being watched, as the analytics senders see it. address is the channel's stream
 * name reported as the TV channel; isOnlineActive is false when the channel cannot be watched
 * live, and isNeedSendMediascope enables the Mediascope heartbeat for it.
 */
data class ChannelData(
    val channelId: String,
    val channelName: String,
    val address: String,
    val isOnlineActive: Boolean = true,
    val isNeedSendMediascope: Boolean = false,
    val timeZone: String = ""
)

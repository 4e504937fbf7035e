package ru.welsavia.channelone.tv1player.epg.model

/**
 * One EPG entry as the player uses it. Times are epoch seconds; 0 when unknown.
 */
data class Program(
    val id: Int,
    val beginTs: Long,
    val endTs: Long,
    val projectId: Int,
    val seasonId: Int,
    val episodeId: Int,
    val isAdvertsAllowed: Boolean
) {

    /**
     * True when the given time (epoch seconds) lies in [beginTs, endTs).
     */
    fun isOnAir(timeSec: Long): Boolean = timeSec in beginTs until endTs

    companion object {
        /**
         * Stands for "no EPG": no ids, and ads are allowed.
         */
        @JvmStatic
        fun emptyProgram(): Program = Program(0, 0L, 0L, 0, 0, 0, true)

        /**
         * Missing numbers become 0; a missing advertisement flag allows ads.
         */
        @JvmStatic
        fun fromProgramme(programme: Programme): Program = Program(
            id = programme.id ?: 0,
            beginTs = programme.beginTs?.toLong() ?: 0L,
            endTs = programme.endTs?.toLong() ?: 0L,
            projectId = programme.projectId ?: 0,
            seasonId = programme.seasonId ?: 0,
            episodeId = programme.episodes?.firstOrNull()?.id ?: 0,
            isAdvertsAllowed = programme.isAdvertsAllowed ?: true
        )
    }
}

/*
 * Keeps one shared PlayerDataSource; setPlayerDataSource must run first, or getInstance and the
 * pause-roll check throw IllegalStateException.
 */
package ru.welsavia.channelone.tv1player.repos

import ru.welsavia.channelone.tv1player.player.model.PlayerDataSource

object PlayerDataSourceRepo {

    private var playerDataSource: PlayerDataSource? = null

    fun setPlayerDataSource(playerDataSource: PlayerDataSource) {
        this.playerDataSource = playerDataSource
    }

    fun getInstance(): PlayerDataSource {
        return playerDataSource
            ?: throw IllegalStateException("PlayerDataSource not initialized")
    }

    /**
     * The delay is compared with elapsed milliseconds: a delay of 5000 and a startTime 6000 ms ago
     * give true if pause-roll URLs exist; a startTime of 0 gives false.
     */
    fun isNeedTryShowPauseRoll(startTime: Long): Boolean {
        return (
            getInstance().pauseRollDelay != 0
                &&
                getInstance().pauseRollUrls.isNotEmpty()
                &&
                startTime > 0 &&
                System.currentTimeMillis() - startTime > getInstance().pauseRollDelay
        )
    }
}

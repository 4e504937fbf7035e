/*
 * Playlist validity: a stored playlist is valid for the user minutes the config grants from the
 * time it was saved.
 */
package alnera.ru.data.repository.playlist.utils

import java.util.concurrent.TimeUnit

object PlaylistUtils {
    /**
     * time is when the playlist was saved, in milliseconds; it is expired once userMinutes have
     * passed since then. userMinutes of 0 or less never expire it.
     */
    fun isPlaylistExpired(time: Long, userMinutes: Int): Boolean {
        if (userMinutes <= 0) return false
        return System.currentTimeMillis() - time >= TimeUnit.MINUTES.toMillis(userMinutes.toLong())
    }
}

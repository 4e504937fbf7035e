/*
 * Why a playlist download is asked for; the remote source lets some reasons through at once and
 * holds others back by a timeout.
 */
package alnera.ru.common.data.utils.playlist

enum class DownloadReasons {
    NULL_PLAYLIST,
    NOT_VALID_PLAYLIST,
    LOGIN,
    BUY_SUB,
    CHANGE_REGION,
    SWIPE,
}

/*
 * The loaded playlist: its validity time, channel count, cache key, the user's time zone it was
 * loaded for and the ad activation dates, stored as the row of the playlist table. The channels,
 * categories and key server come with it but are stored in their own tables.
 */
package alnera.ru.domain.models.playlist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "playlist")
data class PlaylistData(
    @PrimaryKey
    val valid: Long,
    val total: Long,
    val cacheKey: String?,
    val userTimeZone: Int?,
    @ColumnInfo(name = "date_activate_v", defaultValue = "0")
    val dateActivateV: Long = 0L,
    @ColumnInfo(name = "date_activate_m", defaultValue = "0")
    val dateActivateM: Long = 0L,
    @ColumnInfo(name = "date_activate_n", defaultValue = "0")
    val dateActivateN: Long = 0L,
) {
    @Ignore
    var channels: List<ChannelData> = emptyList()

    @Ignore
    var categories: List<CategoriesData> = emptyList()

    @Ignore
    var keyServer: String = ""
}

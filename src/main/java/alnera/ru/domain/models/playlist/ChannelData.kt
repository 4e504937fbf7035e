/*
 * One channel of the playlist, stored as a row of the channels table. Column names follow the
 * table's CREATE statement; the parameter order is the one the positional constructor calls use.
 * Columns added by later migrations have defaults, as they have in the table. It is also a row
 * of the channel list.
 */
package alnera.ru.domain.models.playlist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "channels")
data class ChannelData(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "name_ru")
    val ruName: String,
    @ColumnInfo(name = "address")
    val address: String,
    @ColumnInfo(name = "sort_index")
    val sortIndex: Int,
    @ColumnInfo(name = "access")
    val access: Int,
    @ColumnInfo(name = "number")
    val number: String?,
    @ColumnInfo(name = "image")
    val image: String?,
    @ColumnInfo(name = "is_foreign")
    val isForeign: Boolean,
    @ColumnInfo(name = "region_code")
    val regionCode: Int,
    @ColumnInfo(name = "sort")
    val sort: Int,
    @ColumnInfo(name = "drm_status")
    val drmStatus: Int,
    @ColumnInfo(name = "is_federal")
    val isFederal: Boolean,
    @ColumnInfo(name = "use_foreign_player")
    val useForeignPlayer: Boolean,
    @ColumnInfo(name = "owner")
    val owner: String,
    @ColumnInfo(name = "categories")
    var categories: List<Int>,
    @ColumnInfo(name = "valvoro_events_url")
    val valvoroEventsUrl: String,
    @ColumnInfo(name = "has_epg")
    val hasEpg: Boolean,
    @ColumnInfo(name = "stream_tz")
    val streamTimeZone: Int,
    @ColumnInfo(name = "with_url_sound")
    val withUrlSound: Boolean,
    @ColumnInfo(name = "foreign_player_key")
    val foreignPlayerKey: Int,
    @ColumnInfo(name = "foreign_player")
    val foreignPlayer: String?,
    @ColumnInfo(name = "is_valvoro")
    val isValvoro: Boolean,
    @ColumnInfo(name = "stream_data")
    val stream: StreamData,
    @ColumnInfo(name = "fav_sort")
    var favSort: Int,
    @ColumnInfo(name = "flag")
    var fav: Boolean,
    @ColumnInfo(name = "use_external_player", defaultValue = "0")
    val useExternalPlayer: Boolean = false,
    @ColumnInfo(name = "external_player_code", defaultValue = "")
    val externalPlayerCode: String = "",
    @ColumnInfo(name = "drm", defaultValue = "0")
    val drm: Boolean = false,
    @ColumnInfo(name = "keyserver", defaultValue = "")
    val keyServer: String = "",
    @ColumnInfo(name = "day_archive", defaultValue = "0")
    val dayArchive: Int = 0,
    @ColumnInfo(name = "with_archive", defaultValue = "0")
    val withArchive: Boolean = false,
    @ColumnInfo(name = "url_archive", defaultValue = "")
    val urlArchive: String? = "",
    @ColumnInfo(name = "first_viewed_channel_is_allowed", defaultValue = "1")
    val firstViewedChannelIsAllowed: Boolean = true,
) : PlaylistItemData() {

    /**
     * The section the row is shown under; set to Favourites for the favourites section.
     */
    @Ignore
    var category: PlaylistCategory = PlaylistCategory.Main
}

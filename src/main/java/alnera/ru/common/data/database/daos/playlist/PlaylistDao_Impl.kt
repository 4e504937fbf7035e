/*
 * Implements PlaylistDao on Room for the `playlist_channels` table.
 */
package alnera.ru.common.data.database.daos.playlist

import alnera.ru.common.data.database.entities.playlist.ChannelEntity
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Every PlaylistDao method prepares its statement on a Room connection. The four Flow reads are
 * rebuilt each time playlist_channels changes, and the three writes run in transactions.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class PlaylistDao_Impl(
    __db: RoomDatabase,
) : PlaylistDao {
    /**
     * Each method passes this handle to performSuspending or createFlow, and each block receives a
     * connection from it.
     */
    private val __db: RoomDatabase = __db

    /**
     * One adapter serves both insert and insertOneChannel, so the column mapping is defined only
     * here for writes.
     */
    private val __insertAdapterOfChannelEntity: EntityInsertAdapter<ChannelEntity> = object : EntityInsertAdapter<ChannelEntity>() {
        // Fifteen columns. Unlike demo_channel, this table has sort and has no access_time_end or
        // next_access.
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `playlist_channels` (`channel_id`,`channel_name`,`is_public`,`image`,`sort`,`day_archive`,`packs_id`,`category`,`is_demo`,`is_favorite`,`time_zone`,`index`,`stream`,`stream_sound`,`stream_archive`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Positions must follow the column list above. sort sits at 5, so every later field is one
        // place further on than in the demo_channel adapter, for example dayArchive at 6 instead
        // of 5.
        protected override fun bind(statement: SQLiteStatement, entity: ChannelEntity) {
            statement.bindLong(1, entity.channelId)
            statement.bindText(2, entity.channelName)
            // Booleans are stored as 1 or 0; the reads below turn any non-zero value back into
            // true.
            statement.bindLong(3, if (entity.isPublic) 1L else 0L)
            statement.bindText(4, entity.image)
            // sort, dayArchive, category and index are Int fields widened to Long; channelId and
            // timeZone are already Long.
            statement.bindLong(5, entity.sort.toLong())
            statement.bindLong(6, entity.dayArchive.toLong())
            statement.bindText(7, entity.packsId)
            statement.bindLong(8, entity.category.toLong())
            statement.bindLong(9, if (entity.isDemo) 1L else 0L)
            statement.bindLong(10, if (entity.isFavorite) 1L else 0L)
            statement.bindLong(11, entity.timeZone)
            statement.bindLong(12, entity.index.toLong())
            // The three stream fields are bound as non-null text, like channel_name, image and
            // packs_id.
            statement.bindText(13, entity.stream)
            statement.bindText(14, entity.streamSound)
            statement.bindText(15, entity.streamArchive)
        }
    }

    /**
     * The whole list is written in one write transaction, so either every channel is stored or
     * none is. An empty list binds nothing and leaves the table unchanged.
     */
    public override suspend fun insert(channels: List<ChannelEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfChannelEntity.insert(_connection, channels)
    }

    /**
     * Uses the same adapter and the same REPLACE rule for a single channel.
     */
    public override suspend fun insertOneChannel(channel: ChannelEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfChannelEntity.insert(_connection, channel)
    }

    /**
     * One step runs the DELETE inside a write transaction, which makes every Flow below run its
     * query again.
     */
    public override suspend fun clearTable(): Unit = performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM playlist_channels")
        try {
            _stmt.step()
        } finally {
            // The statement is closed even when the delete throws.
            _stmt.close()
        }
    }

    /**
     * Re-queried each time playlist_channels is invalidated. Rows come ordered by sort; rows with
     * equal sort keep whatever order SQLite returns.
     */
    public override fun getChannels(): Flow<List<ChannelEntity>> {
        val _sql: String = "SELECT * FROM playlist_channels ORDER BY sort ASC"
        // The false flag runs each re-query without a transaction; the table-name array decides
        // which writes trigger a re-run.
        return createFlow(__db, false, arrayOf("playlist_channels")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column positions are looked up by name once per run, before the first step, so
                // the loop reads by index; a missing column throws at this point.
                val _c_channelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
                val _c_channelName: Int = getColumnIndexOrThrow(_stmt, "channel_name")
                val _c_isPublic: Int = getColumnIndexOrThrow(_stmt, "is_public")
                val _c_image: Int = getColumnIndexOrThrow(_stmt, "image")
                val _c_sort: Int = getColumnIndexOrThrow(_stmt, "sort")
                val _c_dayArchive: Int = getColumnIndexOrThrow(_stmt, "day_archive")
                val _c_packsId: Int = getColumnIndexOrThrow(_stmt, "packs_id")
                val _c_category: Int = getColumnIndexOrThrow(_stmt, "category")
                val _c_isDemo: Int = getColumnIndexOrThrow(_stmt, "is_demo")
                val _c_isFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
                val _c_timeZone: Int = getColumnIndexOrThrow(_stmt, "time_zone")
                val _c_index: Int = getColumnIndexOrThrow(_stmt, "index")
                val _c_stream: Int = getColumnIndexOrThrow(_stmt, "stream")
                val _c_streamSound: Int = getColumnIndexOrThrow(_stmt, "stream_sound")
                val _c_streamArchive: Int = getColumnIndexOrThrow(_stmt, "stream_archive")
                // An empty table yields an empty list, never null.
                val _result: MutableList<ChannelEntity> = mutableListOf()
                while (_stmt.step()) {
                    // Each row is mapped field by field, in the same way as the other three reads:
                    // Ints narrow from Long with toInt, and 0 or 1 columns become Booleans.
                    _result.add(ChannelEntity(channelId = _stmt.getLong(_c_channelId), channelName = _stmt.getText(_c_channelName), isPublic = _stmt.getLong(_c_isPublic).toInt() != 0, image = _stmt.getText(_c_image), sort = _stmt.getLong(_c_sort).toInt(), dayArchive = _stmt.getLong(_c_dayArchive).toInt(), packsId = _stmt.getText(_c_packsId), category = _stmt.getLong(_c_category).toInt(), isDemo = _stmt.getLong(_c_isDemo).toInt() != 0, isFavorite = _stmt.getLong(_c_isFavorite).toInt() != 0, timeZone = _stmt.getLong(_c_timeZone), index = _stmt.getLong(_c_index).toInt(), stream = _stmt.getText(_c_stream), streamSound = _stmt.getText(_c_streamSound), streamArchive = _stmt.getText(_c_streamArchive)))
                }
                _result
            } finally {
                // Closing in finally also runs when the flow's collector is cancelled while the
                // query is running.
                _stmt.close()
            }
        }
    }

    /**
     * Single-row variant: the channel id is the only bound argument, and the flow emits null while
     * no row has it.
     */
    public override fun getChannelById(channelId: Long): Flow<ChannelEntity?> {
        val _sql: String = "SELECT * FROM playlist_channels WHERE channel_id = ?"
        return createFlow(__db, false, arrayOf("playlist_channels")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Placeholder 1 takes the id; the counter is advanced to keep the same pattern as
                // the methods that take several arguments.
                _stmt.bindLong(_argIndex, channelId)
                _argIndex++
                val _c_channelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
                val _c_channelName: Int = getColumnIndexOrThrow(_stmt, "channel_name")
                val _c_isPublic: Int = getColumnIndexOrThrow(_stmt, "is_public")
                val _c_image: Int = getColumnIndexOrThrow(_stmt, "image")
                val _c_sort: Int = getColumnIndexOrThrow(_stmt, "sort")
                val _c_dayArchive: Int = getColumnIndexOrThrow(_stmt, "day_archive")
                val _c_packsId: Int = getColumnIndexOrThrow(_stmt, "packs_id")
                val _c_category: Int = getColumnIndexOrThrow(_stmt, "category")
                val _c_isDemo: Int = getColumnIndexOrThrow(_stmt, "is_demo")
                val _c_isFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
                val _c_timeZone: Int = getColumnIndexOrThrow(_stmt, "time_zone")
                val _c_index: Int = getColumnIndexOrThrow(_stmt, "index")
                val _c_stream: Int = getColumnIndexOrThrow(_stmt, "stream")
                val _c_streamSound: Int = getColumnIndexOrThrow(_stmt, "stream_sound")
                val _c_streamArchive: Int = getColumnIndexOrThrow(_stmt, "stream_archive")
                // Steps only once, so if several rows shared the id, only the first one stepped
                // would be returned.
                val _result: ChannelEntity? = if (_stmt.step()) ChannelEntity(channelId = _stmt.getLong(_c_channelId), channelName = _stmt.getText(_c_channelName), isPublic = _stmt.getLong(_c_isPublic).toInt() != 0, image = _stmt.getText(_c_image), sort = _stmt.getLong(_c_sort).toInt(), dayArchive = _stmt.getLong(_c_dayArchive).toInt(), packsId = _stmt.getText(_c_packsId), category = _stmt.getLong(_c_category).toInt(), isDemo = _stmt.getLong(_c_isDemo).toInt() != 0, isFavorite = _stmt.getLong(_c_isFavorite).toInt() != 0, timeZone = _stmt.getLong(_c_timeZone), index = _stmt.getLong(_c_index).toInt(), stream = _stmt.getText(_c_stream), streamSound = _stmt.getText(_c_streamSound), streamArchive = _stmt.getText(_c_streamArchive)) else null
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getChannelsByIds(channelIds: List<Long>): Flow<List<ChannelEntity>> {
        // The placeholder list is built from the size of channelIds, so three ids give IN (?,?,?).
        // An empty list gives IN (), which SQLite accepts and which matches no row.
        val _sql: String = "SELECT * FROM playlist_channels WHERE channel_id IN (" + channelIds.joinToString(",") { "?" } + ") ORDER BY sort ASC"
        // The SQL and the captured list are fixed when this method is called, so every re-run of
        // the flow queries this same set of ids.
        return createFlow(__db, false, arrayOf("playlist_channels")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Binds the ids in list order to the placeholders built above, starting at index
                // 1, so their count always matches the count of question marks.
                for (_item in channelIds) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                val _c_channelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
                val _c_channelName: Int = getColumnIndexOrThrow(_stmt, "channel_name")
                val _c_isPublic: Int = getColumnIndexOrThrow(_stmt, "is_public")
                val _c_image: Int = getColumnIndexOrThrow(_stmt, "image")
                val _c_sort: Int = getColumnIndexOrThrow(_stmt, "sort")
                val _c_dayArchive: Int = getColumnIndexOrThrow(_stmt, "day_archive")
                val _c_packsId: Int = getColumnIndexOrThrow(_stmt, "packs_id")
                val _c_category: Int = getColumnIndexOrThrow(_stmt, "category")
                val _c_isDemo: Int = getColumnIndexOrThrow(_stmt, "is_demo")
                val _c_isFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
                val _c_timeZone: Int = getColumnIndexOrThrow(_stmt, "time_zone")
                val _c_index: Int = getColumnIndexOrThrow(_stmt, "index")
                val _c_stream: Int = getColumnIndexOrThrow(_stmt, "stream")
                val _c_streamSound: Int = getColumnIndexOrThrow(_stmt, "stream_sound")
                val _c_streamArchive: Int = getColumnIndexOrThrow(_stmt, "stream_archive")
                // Stays empty when none of the ids exist, so the flow emits an empty list.
                val _result: MutableList<ChannelEntity> = mutableListOf()
                while (_stmt.step()) {
                    _result.add(ChannelEntity(channelId = _stmt.getLong(_c_channelId), channelName = _stmt.getText(_c_channelName), isPublic = _stmt.getLong(_c_isPublic).toInt() != 0, image = _stmt.getText(_c_image), sort = _stmt.getLong(_c_sort).toInt(), dayArchive = _stmt.getLong(_c_dayArchive).toInt(), packsId = _stmt.getText(_c_packsId), category = _stmt.getLong(_c_category).toInt(), isDemo = _stmt.getLong(_c_isDemo).toInt() != 0, isFavorite = _stmt.getLong(_c_isFavorite).toInt() != 0, timeZone = _stmt.getLong(_c_timeZone), index = _stmt.getLong(_c_index).toInt(), stream = _stmt.getText(_c_stream), streamSound = _stmt.getText(_c_streamSound), streamArchive = _stmt.getText(_c_streamArchive)))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * searchText is bound, and the '%' wrapping is done by SQLite's || operator. An empty
     * searchText gives LIKE '%%', which matches every channel, because channel_name is always
     * written as non-null text.
     */
    public override fun searchChannelsByName(searchText: String): Flow<List<ChannelEntity>> {
        val _sql: String = "SELECT * FROM playlist_channels WHERE channel_name LIKE '%' || ? || '%' ORDER BY sort ASC"
        return createFlow(__db, false, arrayOf("playlist_channels")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The single placeholder takes the raw search text; no escaping is applied, so %
                // and _ typed by a user widen the match.
                _stmt.bindText(_argIndex, searchText)
                _argIndex++
                val _c_channelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
                val _c_channelName: Int = getColumnIndexOrThrow(_stmt, "channel_name")
                val _c_isPublic: Int = getColumnIndexOrThrow(_stmt, "is_public")
                val _c_image: Int = getColumnIndexOrThrow(_stmt, "image")
                val _c_sort: Int = getColumnIndexOrThrow(_stmt, "sort")
                val _c_dayArchive: Int = getColumnIndexOrThrow(_stmt, "day_archive")
                val _c_packsId: Int = getColumnIndexOrThrow(_stmt, "packs_id")
                val _c_category: Int = getColumnIndexOrThrow(_stmt, "category")
                val _c_isDemo: Int = getColumnIndexOrThrow(_stmt, "is_demo")
                val _c_isFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
                val _c_timeZone: Int = getColumnIndexOrThrow(_stmt, "time_zone")
                val _c_index: Int = getColumnIndexOrThrow(_stmt, "index")
                val _c_stream: Int = getColumnIndexOrThrow(_stmt, "stream")
                val _c_streamSound: Int = getColumnIndexOrThrow(_stmt, "stream_sound")
                val _c_streamArchive: Int = getColumnIndexOrThrow(_stmt, "stream_archive")
                val _result: MutableList<ChannelEntity> = mutableListOf()
                // Rows are collected until step returns false, so the list keeps the sort order
                // from the query.
                while (_stmt.step()) {
                    _result.add(ChannelEntity(channelId = _stmt.getLong(_c_channelId), channelName = _stmt.getText(_c_channelName), isPublic = _stmt.getLong(_c_isPublic).toInt() != 0, image = _stmt.getText(_c_image), sort = _stmt.getLong(_c_sort).toInt(), dayArchive = _stmt.getLong(_c_dayArchive).toInt(), packsId = _stmt.getText(_c_packsId), category = _stmt.getLong(_c_category).toInt(), isDemo = _stmt.getLong(_c_isDemo).toInt() != 0, isFavorite = _stmt.getLong(_c_isFavorite).toInt() != 0, timeZone = _stmt.getLong(_c_timeZone), index = _stmt.getLong(_c_index).toInt(), stream = _stmt.getText(_c_stream), streamSound = _stmt.getText(_c_streamSound), streamArchive = _stmt.getText(_c_streamArchive)))
                }
                _result
            } finally {
                // The statement is closed before the list is returned to the flow.
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Empty: Boolean and Int columns are converted inline, so no type converter is registered.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

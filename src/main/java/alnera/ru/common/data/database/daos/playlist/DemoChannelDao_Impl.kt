/*
 * Implements DemoChannelDao on Room for the `demo_channel` table.
 */
package alnera.ru.common.data.database.daos.playlist

import alnera.ru.common.data.database.entities.playlist.DemoChannelEntity
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DemoChannelDao_Impl(
    __db: RoomDatabase,
) : DemoChannelDao {
    /**
     * Every method passes this handle to performSuspending or createFlow, and each block receives
     * a connection from it.
     */
    private val __db: RoomDatabase = __db

    /**
     * One adapter prepares the INSERT OR REPLACE and binds each entity into it.
     */
    private val __insertAdapterOfDemoChannelEntity: EntityInsertAdapter<DemoChannelEntity> = object : EntityInsertAdapter<DemoChannelEntity>() {
        // Sixteen columns. Unlike playlist_channels, this table has access_time_end and
        // next_access and has no sort column.
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `demo_channel` (`channel_id`,`channel_name`,`is_public`,`image`,`day_archive`,`packs_id`,`category`,`is_demo`,`is_favorite`,`time_zone`,`index`,`stream`,`stream_sound`,`stream_archive`,`access_time_end`,`next_access`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Positions must follow the column list above one for one; inserting a column in the
        // middle shifts every later index in both the SQL and this method.
        protected override fun bind(statement: SQLiteStatement, entity: DemoChannelEntity) {
            statement.bindLong(1, entity.channelId)
            // Text fields go through bindText with non-null Strings, so channel_name, image,
            // packs_id and the three stream columns always receive a value.
            statement.bindText(2, entity.channelName)
            // Booleans are stored as 1 or 0; the read below turns any non-zero value back into
            // true.
            statement.bindLong(3, if (entity.isPublic) 1L else 0L)
            statement.bindText(4, entity.image)
            // dayArchive, category and index are Int fields widened to Long; timeZone,
            // accessTimeEnd and nextAccess are bound as they are.
            statement.bindLong(5, entity.dayArchive.toLong())
            statement.bindText(6, entity.packsId)
            statement.bindLong(7, entity.category.toLong())
            statement.bindLong(8, if (entity.isDemo) 1L else 0L)
            statement.bindLong(9, if (entity.isFavorite) 1L else 0L)
            // timeZone is already a Long, so it is bound directly, unlike the Int fields around
            // it.
            statement.bindLong(10, entity.timeZone)
            statement.bindLong(11, entity.index.toLong())
            statement.bindText(12, entity.stream)
            statement.bindText(13, entity.streamSound)
            statement.bindText(14, entity.streamArchive)
            statement.bindLong(15, entity.accessTimeEnd)
            // next_access is the column that getNextAccessTime reads back.
            statement.bindLong(16, entity.nextAccess)
        }
    }

    /**
     * Runs read-only and outside a transaction. It binds the channel id, steps once, and returns
     * null for no row or a NULL cell rather than 0.
     */
    public override suspend fun getNextAccessTime(channelId: Long): Long? {
        val _sql: String = "SELECT next_access FROM demo_channel WHERE channel_id = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, channelId)
                _argIndex++
                val _result: Long? = if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
                _result
            } finally {
                // Closing in finally releases the statement on both the normal path and the
                // exception path.
                _stmt.close()
            }
        }
    }

    /**
     * createFlow reruns the query each time demo_channel is invalidated, so an insert for this
     * channel makes the flow emit the new row; writes to other channels in the same table also
     * trigger a re-run.
     */
    public override fun getDemoChannel(channelId: Long): Flow<DemoChannelEntity?> {
        val _sql: String = "SELECT * FROM demo_channel WHERE channel_id = ?"
        return createFlow(__db, false, arrayOf("demo_channel")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The channel id is the only argument and goes to placeholder 1.
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, channelId)
                _argIndex++
                val _c_channelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
                val _c_channelName: Int = getColumnIndexOrThrow(_stmt, "channel_name")
                val _c_isPublic: Int = getColumnIndexOrThrow(_stmt, "is_public")
                val _c_image: Int = getColumnIndexOrThrow(_stmt, "image")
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
                val _c_accessTimeEnd: Int = getColumnIndexOrThrow(_stmt, "access_time_end")
                val _c_nextAccess: Int = getColumnIndexOrThrow(_stmt, "next_access")
                // Reverses the bind mapping. Columns holding 0 or 1 are compared with 0 to get
                // Booleans, so a stored 2 also reads as true; Int fields narrow with toInt; no
                // matching row gives null.
                val _result: DemoChannelEntity? = if (_stmt.step()) DemoChannelEntity(channelId = _stmt.getLong(_c_channelId), channelName = _stmt.getText(_c_channelName), isPublic = _stmt.getLong(_c_isPublic).toInt() != 0, image = _stmt.getText(_c_image), dayArchive = _stmt.getLong(_c_dayArchive).toInt(), packsId = _stmt.getText(_c_packsId), category = _stmt.getLong(_c_category).toInt(), isDemo = _stmt.getLong(_c_isDemo).toInt() != 0, isFavorite = _stmt.getLong(_c_isFavorite).toInt() != 0, timeZone = _stmt.getLong(_c_timeZone), index = _stmt.getLong(_c_index).toInt(), stream = _stmt.getText(_c_stream), streamSound = _stmt.getText(_c_streamSound), streamArchive = _stmt.getText(_c_streamArchive), accessTimeEnd = _stmt.getLong(_c_accessTimeEnd), nextAccess = _stmt.getLong(_c_nextAccess)) else null
                _result
            } finally {
                // The statement is closed even if building the entity throws.
                _stmt.close()
            }
        }
    }

    /**
     * The write goes through the adapter in a transaction, and REPLACE keeps one row per
     * conflicting key.
     */
    public override suspend fun insert(demoChannel: DemoChannelEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfDemoChannelEntity.insert(_connection, demoChannel)
    }

    public companion object {
        /**
         * Empty: every column is converted inline, so no type converter is needed.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

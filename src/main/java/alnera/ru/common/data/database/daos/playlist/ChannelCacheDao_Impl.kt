/*
 * Implements ChannelCacheDao on Room for the `channel_cache` table.
 */
package alnera.ru.common.data.database.daos.playlist

import alnera.ru.common.data.database.entities.playlist.ChannelCacheEntity
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ChannelCacheDao_Impl(
    __db: RoomDatabase,
) : ChannelCacheDao {
    /**
     * Every method passes this handle to performSuspending or createFlow, and each block receives
     * a connection from it.
     */
    private val __db: RoomDatabase = __db

    /**
     * Binds the five placeholders in the column order of the INSERT. id, timeZone and region are
     * Int fields widened to Long, while validTo and requestTime are already Long.
     */
    private val __insertAdapterOfChannelCacheEntity: EntityInsertAdapter<ChannelCacheEntity> = object : EntityInsertAdapter<ChannelCacheEntity>() {
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `channel_cache` (`id`,`time_zone`,`region`,`valid_to`,`request_time`) VALUES (?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: ChannelCacheEntity) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.timeZone.toLong())
            statement.bindLong(3, entity.region.toLong())
            statement.bindLong(4, entity.validTo)
            statement.bindLong(5, entity.requestTime)
        }
    }

    /**
     * Runs read-only and outside a transaction. The five column indexes are resolved by name
     * first, because SELECT * fixes no column order; getColumnIndexOrThrow fails if a column is
     * missing, before any row is read.
     */
    public override suspend fun getChannelsCaches(): ChannelCacheEntity? {
        val _sql: String = "SELECT * FROM channel_cache LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _c_id: Int = getColumnIndexOrThrow(_stmt, "id")
                val _c_timeZone: Int = getColumnIndexOrThrow(_stmt, "time_zone")
                val _c_region: Int = getColumnIndexOrThrow(_stmt, "region")
                val _c_validTo: Int = getColumnIndexOrThrow(_stmt, "valid_to")
                val _c_requestTime: Int = getColumnIndexOrThrow(_stmt, "request_time")
                // Steps once. A row builds the entity, narrowing the three Int columns back with
                // toInt, which keeps only the low 32 bits of a larger stored value; no row gives
                // null.
                val _result: ChannelCacheEntity? = if (_stmt.step()) ChannelCacheEntity(id = _stmt.getLong(_c_id).toInt(), timeZone = _stmt.getLong(_c_timeZone).toInt(), region = _stmt.getLong(_c_region).toInt(), validTo = _stmt.getLong(_c_validTo), requestTime = _stmt.getLong(_c_requestTime)) else null
                _result
            } finally {
                // Closing in finally releases the statement even if reading a column throws.
                _stmt.close()
            }
        }
    }

    /**
     * createFlow reruns this block each time a write invalidates channel_cache, emitting the
     * current row or null. The false flag means the read is not wrapped in a transaction.
     */
    public override fun getChannelsCachesFlow(): Flow<ChannelCacheEntity?> {
        val _sql: String = "SELECT * FROM channel_cache LIMIT 1"
        return createFlow(__db, false, arrayOf("channel_cache")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _c_id: Int = getColumnIndexOrThrow(_stmt, "id")
                val _c_timeZone: Int = getColumnIndexOrThrow(_stmt, "time_zone")
                val _c_region: Int = getColumnIndexOrThrow(_stmt, "region")
                val _c_validTo: Int = getColumnIndexOrThrow(_stmt, "valid_to")
                val _c_requestTime: Int = getColumnIndexOrThrow(_stmt, "request_time")
                // Same mapping as getChannelsCaches, so a change to one mapping should be made in
                // both.
                val _result: ChannelCacheEntity? = if (_stmt.step()) ChannelCacheEntity(id = _stmt.getLong(_c_id).toInt(), timeZone = _stmt.getLong(_c_timeZone).toInt(), region = _stmt.getLong(_c_region).toInt(), validTo = _stmt.getLong(_c_validTo), requestTime = _stmt.getLong(_c_requestTime)) else null
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs the replacing insert in a write transaction, and the write to channel_cache makes the
     * flow above emit again.
     */
    public override suspend fun insert(channelCache: ChannelCacheEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfChannelCacheEntity.insert(_connection, channelCache)
    }

    /**
     * A single step runs the DELETE; the statement is closed in finally even if it throws.
     */
    public override suspend fun clearTable(): Unit = performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM channel_cache")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Empty: every column is converted inline through Long or Int, not through a type
         * converter.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

/*
 * Implements EpgCacheDao on Room for the `epg_cache` table.
 */
package alnera.ru.common.data.database.daos.epg

import alnera.ru.common.data.database.entities.epg.EpgCacheEntity
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class EpgCacheDao_Impl(
    __db: RoomDatabase,
) : EpgCacheDao {
    /**
     * Every method hands this handle to performSuspending or performBlocking, and each block
     * receives a connection from it.
     */
    private val __db: RoomDatabase = __db

    /**
     * Binds channel_id to placeholder 1 and request_time to placeholder 2, following the column
     * list in the INSERT OR REPLACE; swapping either side would store each value in the other
     * column.
     */
    private val __insertAdapterOfEpgCacheEntity: EntityInsertAdapter<EpgCacheEntity> = object : EntityInsertAdapter<EpgCacheEntity>() {
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `epg_cache` (`channel_id`,`request_time`) VALUES (?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: EpgCacheEntity) {
            statement.bindLong(1, entity.channelId)
            statement.bindLong(2, entity.requestTime)
        }
    }

    /**
     * Runs read-only and outside a transaction (the true and false flags). It binds the id to the
     * single placeholder, steps once, and reads column 0 only when a row came back and is not
     * NULL, so a channel with no entry gives null rather than 0.
     */
    public override suspend fun getRequestTime(channelId: Long): Long? {
        val _sql: String = "SELECT request_time FROM epg_cache WHERE channel_id = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, channelId)
                _argIndex++
                val _result: Long? = if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
                _result
            } finally {
                // Closing in finally releases the prepared statement even when binding or stepping
                // throws.
                _stmt.close()
            }
        }
    }

    /**
     * Runs in a write transaction (flags false and true); the adapter prepares the replacing
     * insert and binds this one entity.
     */
    public override suspend fun insert(epgCache: EpgCacheEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfEpgCacheEntity.insert(_connection, epgCache)
    }

    /**
     * performBlocking holds the calling thread for the whole delete, unlike the suspending methods
     * above. A single step runs the DELETE, which returns no rows.
     */
    public override fun clearAll(): Unit = performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM epg_cache")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Empty: both columns are bound and read as plain Long values.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.Flowable
import io.reactivex.Single
import javax.`annotation`.processing.Generated
import alnera.ru.domain.models.playlist.PlaylistData
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class PlaylistDao_Impl(
    __db: RoomDatabase,
) : PlaylistDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfPlaylistData: EntityInsertAdapter<PlaylistData>
    init {
        this.__db = __db
        this.__insertAdapterOfPlaylistData = object : EntityInsertAdapter<PlaylistData>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `playlist` (`valid`,`total`,`cacheKey`,`userTimeZone`,`date_activate_v`,`date_activate_m`,`date_activate_n`) VALUES (?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: PlaylistData) {
                statement.bindLong(1, entity.valid)
                statement.bindLong(2, entity.total)
                val _tmpCacheKey: String? = entity.cacheKey
                if (_tmpCacheKey == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpCacheKey)
                }
                val _tmpUserTimeZone: Int? = entity.userTimeZone
                if (_tmpUserTimeZone == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpUserTimeZone.toLong())
                }
                statement.bindLong(5, entity.dateActivateV)
                statement.bindLong(6, entity.dateActivateM)
                statement.bindLong(7, entity.dateActivateN)
            }
        }
    }

    public override fun insert(playlist: PlaylistData) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfPlaylistData.insert(_connection, playlist)
        }
    }

    public override fun delete() {
        val _sql: String = "DELETE FROM playlist"
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getValid(): Single<Long> {
        val _sql: String = "SELECT valid FROM playlist LIMIT 1"
        return RxRoom.createSingle(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Long?
                if (_stmt.step()) {
                    if (_stmt.isNull(0)) {
                        _result = null
                    } else {
                        _result = _stmt.getLong(0)
                    }
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getValidFlowable(): Flowable<List<Long>> {
        val _sql: String = "SELECT valid FROM playlist"
        return RxRoom.createFlowable(__db, false, arrayOf("playlist")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<Long> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Long
                    _item = _stmt.getLong(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun isPlaylistExist(): Single<List<PlaylistData>> {
        val _sql: String = "SELECT * FROM playlist"
        return RxRoom.createSingle(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfValid: Int = getColumnIndexOrThrow(_stmt, "valid")
                val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
                val _columnIndexOfCacheKey: Int = getColumnIndexOrThrow(_stmt, "cacheKey")
                val _columnIndexOfUserTimeZone: Int = getColumnIndexOrThrow(_stmt, "userTimeZone")
                val _columnIndexOfDateActivateV: Int = getColumnIndexOrThrow(_stmt, "date_activate_v")
                val _columnIndexOfDateActivateM: Int = getColumnIndexOrThrow(_stmt, "date_activate_m")
                val _columnIndexOfDateActivateN: Int = getColumnIndexOrThrow(_stmt, "date_activate_n")
                val _result: MutableList<PlaylistData> = mutableListOf()
                while (_stmt.step()) {
                    val _item: PlaylistData
                    val _tmpValid: Long
                    _tmpValid = _stmt.getLong(_columnIndexOfValid)
                    val _tmpTotal: Long
                    _tmpTotal = _stmt.getLong(_columnIndexOfTotal)
                    val _tmpCacheKey: String?
                    if (_stmt.isNull(_columnIndexOfCacheKey)) {
                        _tmpCacheKey = null
                    } else {
                        _tmpCacheKey = _stmt.getText(_columnIndexOfCacheKey)
                    }
                    val _tmpUserTimeZone: Int?
                    if (_stmt.isNull(_columnIndexOfUserTimeZone)) {
                        _tmpUserTimeZone = null
                    } else {
                        _tmpUserTimeZone = _stmt.getLong(_columnIndexOfUserTimeZone).toInt()
                    }
                    val _tmpDateActivateV: Long
                    _tmpDateActivateV = _stmt.getLong(_columnIndexOfDateActivateV)
                    val _tmpDateActivateM: Long
                    _tmpDateActivateM = _stmt.getLong(_columnIndexOfDateActivateM)
                    val _tmpDateActivateN: Long
                    _tmpDateActivateN = _stmt.getLong(_columnIndexOfDateActivateN)
                    _item = PlaylistData(_tmpValid,_tmpTotal,_tmpCacheKey,_tmpUserTimeZone,_tmpDateActivateV,_tmpDateActivateM,_tmpDateActivateN)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun isPlaylistExistFlowable(): Flowable<List<PlaylistData>> {
        val _sql: String = "SELECT * FROM playlist"
        return RxRoom.createFlowable(__db, false, arrayOf("playlist")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfValid: Int = getColumnIndexOrThrow(_stmt, "valid")
                val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
                val _columnIndexOfCacheKey: Int = getColumnIndexOrThrow(_stmt, "cacheKey")
                val _columnIndexOfUserTimeZone: Int = getColumnIndexOrThrow(_stmt, "userTimeZone")
                val _columnIndexOfDateActivateV: Int = getColumnIndexOrThrow(_stmt, "date_activate_v")
                val _columnIndexOfDateActivateM: Int = getColumnIndexOrThrow(_stmt, "date_activate_m")
                val _columnIndexOfDateActivateN: Int = getColumnIndexOrThrow(_stmt, "date_activate_n")
                val _result: MutableList<PlaylistData> = mutableListOf()
                while (_stmt.step()) {
                    val _item: PlaylistData
                    val _tmpValid: Long
                    _tmpValid = _stmt.getLong(_columnIndexOfValid)
                    val _tmpTotal: Long
                    _tmpTotal = _stmt.getLong(_columnIndexOfTotal)
                    val _tmpCacheKey: String?
                    if (_stmt.isNull(_columnIndexOfCacheKey)) {
                        _tmpCacheKey = null
                    } else {
                        _tmpCacheKey = _stmt.getText(_columnIndexOfCacheKey)
                    }
                    val _tmpUserTimeZone: Int?
                    if (_stmt.isNull(_columnIndexOfUserTimeZone)) {
                        _tmpUserTimeZone = null
                    } else {
                        _tmpUserTimeZone = _stmt.getLong(_columnIndexOfUserTimeZone).toInt()
                    }
                    val _tmpDateActivateV: Long
                    _tmpDateActivateV = _stmt.getLong(_columnIndexOfDateActivateV)
                    val _tmpDateActivateM: Long
                    _tmpDateActivateM = _stmt.getLong(_columnIndexOfDateActivateM)
                    val _tmpDateActivateN: Long
                    _tmpDateActivateN = _stmt.getLong(_columnIndexOfDateActivateN)
                    _item = PlaylistData(_tmpValid,_tmpTotal,_tmpCacheKey,_tmpUserTimeZone,_tmpDateActivateV,_tmpDateActivateM,_tmpDateActivateN)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getDateActivateV(): Flow<Long?> {
        val _sql: String = "SELECT date_activate_v FROM playlist LIMIT 1"
        return createFlow(__db, false, arrayOf("playlist")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Long?
                if (_stmt.step()) {
                    if (_stmt.isNull(0)) {
                        _result = null
                    } else {
                        _result = _stmt.getLong(0)
                    }
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getDateActivateM(): Flow<Long?> {
        val _sql: String = "SELECT date_activate_m FROM playlist LIMIT 1"
        return createFlow(__db, false, arrayOf("playlist")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Long?
                if (_stmt.step()) {
                    if (_stmt.isNull(0)) {
                        _result = null
                    } else {
                        _result = _stmt.getLong(0)
                    }
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getNskActivate(): Flowable<Long> {
        val _sql: String = "SELECT date_activate_n FROM playlist LIMIT 1"
        return RxRoom.createFlowable(__db, false, arrayOf("playlist")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Long?
                if (_stmt.step()) {
                    if (_stmt.isNull(0)) {
                        _result = null
                    } else {
                        _result = _stmt.getLong(0)
                    }
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

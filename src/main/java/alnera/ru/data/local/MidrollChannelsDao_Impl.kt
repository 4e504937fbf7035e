package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteStatement
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.`annotation`.processing.Generated
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.config.MidrollChannelsData
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MidrollChannelsDao_Impl(
    __db: RoomDatabase,
) : MidrollChannelsDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfMidrollChannelsData: EntityInsertAdapter<MidrollChannelsData>
    init {
        this.__db = __db
        this.__insertAdapterOfMidrollChannelsData = object : EntityInsertAdapter<MidrollChannelsData>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `midroll_channels` (`id`,`profile_type`) VALUES (?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: MidrollChannelsData) {
                statement.bindText(1, entity.id)
                val _tmp: String = __ProfileType_enumToString(entity.profileType)
                statement.bindText(2, _tmp)
            }
        }
    }

    public override fun insert(channels: List<MidrollChannelsData>): Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
        __insertAdapterOfMidrollChannelsData.insert(_connection, channels)
    }

    public override fun getChannelIdCount(channelId: String): Flowable<Long> {
        val _sql: String = "SELECT COUNT (id) FROM midroll_channels WHERE id = ?"
        return RxRoom.createFlowable(__db, false, arrayOf("midroll_channels")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, channelId)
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

    public override fun containsChannel(channelId: String): Flow<Long> {
        val _sql: String = "SELECT COUNT (id) FROM midroll_channels WHERE id = ?"
        return createFlow(__db, false, arrayOf("midroll_channels")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, channelId)
                val _result: Long
                if (_stmt.step()) {
                    _result = _stmt.getLong(0)
                } else {
                    _result = 0L
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun delete(): Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM midroll_channels"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    private fun __ProfileType_enumToString(_value: ProfileType): String = when (_value) {
        ProfileType.DEFAULT -> "DEFAULT"
        ProfileType.KIDS -> "KIDS"
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

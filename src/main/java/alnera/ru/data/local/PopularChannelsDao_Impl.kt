package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.Flowable
import javax.`annotation`.processing.Generated
import alnera.ru.data.models.PopularChannelsEntity
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class PopularChannelsDao_Impl(
    __db: RoomDatabase,
) : PopularChannelsDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfPopularChannelsEntity: EntityInsertAdapter<PopularChannelsEntity>
    init {
        this.__db = __db
        this.__insertAdapterOfPopularChannelsEntity = object : EntityInsertAdapter<PopularChannelsEntity>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `popular_channels` (`id`,`index`) VALUES (?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: PopularChannelsEntity) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.index.toLong())
            }
        }
    }

    public override fun getChannels(): Flowable<List<PopularChannelsEntity>> {
        val _sql: String = "SELECT * FROM popular_channels ORDER BY `index` ASC"
        return RxRoom.createFlowable(__db, false, arrayOf("popular_channels")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "index")
                val _result: MutableList<PopularChannelsEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: PopularChannelsEntity
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpIndex: Int
                    _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
                    _item = PopularChannelsEntity(_tmpId,_tmpIndex)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun insert(channels: List<PopularChannelsEntity>) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfPopularChannelsEntity.insert(_connection, channels)
        }
    }

    public override fun clear() {
        val _sql: String = "DELETE FROM popular_channels"
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun replace(channels: List<PopularChannelsEntity>) {
        // Runs the interface's default implementation inside a transaction
        performBlocking(__db, false, true) { _ ->
            super@PopularChannelsDao_Impl.replace(channels)
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import javax.`annotation`.processing.Generated
import alnera.ru.domain.models.FavouriteData
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FavouritesDao_Impl(
    __db: RoomDatabase,
) : FavouritesDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfFavouriteData: EntityInsertAdapter<FavouriteData>
    init {
        this.__db = __db
        this.__insertAdapterOfFavouriteData = object : EntityInsertAdapter<FavouriteData>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `favourites` (`channel_id`,`flag`,`fav_sort`) VALUES (?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: FavouriteData) {
                statement.bindLong(1, entity.channelId.toLong())
                val _tmp: Int = if (entity.flag) 1 else 0
                statement.bindLong(2, _tmp.toLong())
                statement.bindLong(3, entity.favSort.toLong())
            }
        }
    }

    public override fun saveFavouriteChannel(favourite: FavouriteData): Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
        __insertAdapterOfFavouriteData.insert(_connection, favourite)
    }

    public override fun updateFavourites(favourites: List<FavouriteData>): Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
        __insertAdapterOfFavouriteData.insert(_connection, favourites)
    }

    public override fun deleteFavouriteChannel(channelId: Int): Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM favourites WHERE channel_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, channelId.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public override fun getFavouriteChannels(): Single<List<FavouriteData>> = RxRoom.createSingle(__db, true, false) { _connection ->
        __favourites(_connection)
    }

    public override fun getFavouriteChannelsFlowable(): Flowable<List<FavouriteData>> = RxRoom.createFlowable(__db, false, arrayOf("favourites")) { _connection ->
        __favourites(_connection)
    }

    private fun __favourites(_connection: SQLiteConnection): List<FavouriteData> {
        val _sql: String = "SELECT * FROM favourites ORDER BY fav_sort ASC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
            val _columnIndexOfFlag: Int = getColumnIndexOrThrow(_stmt, "flag")
            val _columnIndexOfFavSort: Int = getColumnIndexOrThrow(_stmt, "fav_sort")
            val _result: MutableList<FavouriteData> = mutableListOf()
            while (_stmt.step()) {
                val _item: FavouriteData
                val _tmpChannelId: Int
                _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId).toInt()
                val _tmpFlag: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfFlag).toInt()
                _tmpFlag = _tmp != 0
                val _tmpFavSort: Int
                _tmpFavSort = _stmt.getLong(_columnIndexOfFavSort).toInt()
                _item = FavouriteData(_tmpChannelId,_tmpFlag,_tmpFavSort)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    public override fun getLastFavouriteSort(): Single<Int> {
        val _sql: String = "SELECT MAX(fav_sort) FROM favourites"
        return RxRoom.createSingle(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int?
                if (_stmt.step()) {
                    if (_stmt.isNull(0)) {
                        _result = null
                    } else {
                        _result = _stmt.getLong(0).toInt()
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

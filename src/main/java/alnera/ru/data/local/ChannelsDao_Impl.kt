package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import javax.`annotation`.processing.Generated
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.StreamData
import alnera.ru.domain.models.playlist.StreamDataJsonAdapter
import kotlin.reflect.KClass

/*
 * The categories (List<Int>) and stream_data (StreamData) columns are stored as JSON text: the
 * database declares no type converters for them, so this implementation converts them itself.
 */
@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ChannelsDao_Impl(
    __db: RoomDatabase,
) : ChannelsDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfChannelData: EntityInsertAdapter<ChannelData>

    private val __insertAdapterOfChannelData_1: EntityInsertAdapter<ChannelData>

    private val __moshi: Moshi = Moshi.Builder().build()

    private val __streamDataAdapter: JsonAdapter<StreamData> = StreamDataJsonAdapter(__moshi)

    private val __categoriesAdapter: JsonAdapter<List<Int>> =
        __moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.java))
    init {
        this.__db = __db
        this.__insertAdapterOfChannelData = object : EntityInsertAdapter<ChannelData>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `channels` (`id`,`name_ru`,`address`,`sort_index`,`access`,`number`,`image`,`is_foreign`,`region_code`,`sort`,`drm_status`,`is_federal`,`use_foreign_player`,`owner`,`categories`,`valvoro_events_url`,`has_epg`,`stream_tz`,`with_url_sound`,`foreign_player_key`,`foreign_player`,`is_valvoro`,`stream_data`,`fav_sort`,`flag`,`use_external_player`,`external_player_code`,`drm`,`keyserver`,`day_archive`,`with_archive`,`url_archive`,`first_viewed_channel_is_allowed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: ChannelData) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.ruName)
                statement.bindText(3, entity.address)
                statement.bindLong(4, entity.sortIndex.toLong())
                statement.bindLong(5, entity.access.toLong())
                val _tmpNumber: String? = entity.number
                if (_tmpNumber == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpNumber)
                }
                val _tmpImage: String? = entity.image
                if (_tmpImage == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpImage)
                }
                val _tmpIsForeign: Int = if (entity.isForeign) 1 else 0
                statement.bindLong(8, _tmpIsForeign.toLong())
                statement.bindLong(9, entity.regionCode.toLong())
                statement.bindLong(10, entity.sort.toLong())
                statement.bindLong(11, entity.drmStatus.toLong())
                val _tmpIsFederal: Int = if (entity.isFederal) 1 else 0
                statement.bindLong(12, _tmpIsFederal.toLong())
                val _tmpUseForeignPlayer: Int = if (entity.useForeignPlayer) 1 else 0
                statement.bindLong(13, _tmpUseForeignPlayer.toLong())
                statement.bindText(14, entity.owner)
                statement.bindText(15, __categoriesToText(entity.categories))
                statement.bindText(16, entity.valvoroEventsUrl)
                val _tmpHasEpg: Int = if (entity.hasEpg) 1 else 0
                statement.bindLong(17, _tmpHasEpg.toLong())
                statement.bindLong(18, entity.streamTimeZone.toLong())
                val _tmpWithUrlSound: Int = if (entity.withUrlSound) 1 else 0
                statement.bindLong(19, _tmpWithUrlSound.toLong())
                statement.bindLong(20, entity.foreignPlayerKey.toLong())
                val _tmpForeignPlayer: String? = entity.foreignPlayer
                if (_tmpForeignPlayer == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmpForeignPlayer)
                }
                val _tmpIsValvoro: Int = if (entity.isValvoro) 1 else 0
                statement.bindLong(22, _tmpIsValvoro.toLong())
                statement.bindText(23, __streamDataToText(entity.stream))
                statement.bindLong(24, entity.favSort.toLong())
                val _tmpFav: Int = if (entity.fav) 1 else 0
                statement.bindLong(25, _tmpFav.toLong())
                val _tmpUseExternalPlayer: Int = if (entity.useExternalPlayer) 1 else 0
                statement.bindLong(26, _tmpUseExternalPlayer.toLong())
                statement.bindText(27, entity.externalPlayerCode)
                val _tmpDrm: Int = if (entity.drm) 1 else 0
                statement.bindLong(28, _tmpDrm.toLong())
                statement.bindText(29, entity.keyServer)
                statement.bindLong(30, entity.dayArchive.toLong())
                val _tmpWithArchive: Int = if (entity.withArchive) 1 else 0
                statement.bindLong(31, _tmpWithArchive.toLong())
                val _tmpUrlArchive: String? = entity.urlArchive
                if (_tmpUrlArchive == null) {
                    statement.bindNull(32)
                } else {
                    statement.bindText(32, _tmpUrlArchive)
                }
                val _tmpFirstViewedChannelIsAllowed: Int = if (entity.firstViewedChannelIsAllowed) 1 else 0
                statement.bindLong(33, _tmpFirstViewedChannelIsAllowed.toLong())
            }
        }
        this.__insertAdapterOfChannelData_1 = object : EntityInsertAdapter<ChannelData>() {
            protected override fun createQuery(): String = "INSERT OR IGNORE INTO `channels` (`id`,`name_ru`,`address`,`sort_index`,`access`,`number`,`image`,`is_foreign`,`region_code`,`sort`,`drm_status`,`is_federal`,`use_foreign_player`,`owner`,`categories`,`valvoro_events_url`,`has_epg`,`stream_tz`,`with_url_sound`,`foreign_player_key`,`foreign_player`,`is_valvoro`,`stream_data`,`fav_sort`,`flag`,`use_external_player`,`external_player_code`,`drm`,`keyserver`,`day_archive`,`with_archive`,`url_archive`,`first_viewed_channel_is_allowed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: ChannelData) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.ruName)
                statement.bindText(3, entity.address)
                statement.bindLong(4, entity.sortIndex.toLong())
                statement.bindLong(5, entity.access.toLong())
                val _tmpNumber: String? = entity.number
                if (_tmpNumber == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpNumber)
                }
                val _tmpImage: String? = entity.image
                if (_tmpImage == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpImage)
                }
                val _tmpIsForeign: Int = if (entity.isForeign) 1 else 0
                statement.bindLong(8, _tmpIsForeign.toLong())
                statement.bindLong(9, entity.regionCode.toLong())
                statement.bindLong(10, entity.sort.toLong())
                statement.bindLong(11, entity.drmStatus.toLong())
                val _tmpIsFederal: Int = if (entity.isFederal) 1 else 0
                statement.bindLong(12, _tmpIsFederal.toLong())
                val _tmpUseForeignPlayer: Int = if (entity.useForeignPlayer) 1 else 0
                statement.bindLong(13, _tmpUseForeignPlayer.toLong())
                statement.bindText(14, entity.owner)
                statement.bindText(15, __categoriesToText(entity.categories))
                statement.bindText(16, entity.valvoroEventsUrl)
                val _tmpHasEpg: Int = if (entity.hasEpg) 1 else 0
                statement.bindLong(17, _tmpHasEpg.toLong())
                statement.bindLong(18, entity.streamTimeZone.toLong())
                val _tmpWithUrlSound: Int = if (entity.withUrlSound) 1 else 0
                statement.bindLong(19, _tmpWithUrlSound.toLong())
                statement.bindLong(20, entity.foreignPlayerKey.toLong())
                val _tmpForeignPlayer: String? = entity.foreignPlayer
                if (_tmpForeignPlayer == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmpForeignPlayer)
                }
                val _tmpIsValvoro: Int = if (entity.isValvoro) 1 else 0
                statement.bindLong(22, _tmpIsValvoro.toLong())
                statement.bindText(23, __streamDataToText(entity.stream))
                statement.bindLong(24, entity.favSort.toLong())
                val _tmpFav: Int = if (entity.fav) 1 else 0
                statement.bindLong(25, _tmpFav.toLong())
                val _tmpUseExternalPlayer: Int = if (entity.useExternalPlayer) 1 else 0
                statement.bindLong(26, _tmpUseExternalPlayer.toLong())
                statement.bindText(27, entity.externalPlayerCode)
                val _tmpDrm: Int = if (entity.drm) 1 else 0
                statement.bindLong(28, _tmpDrm.toLong())
                statement.bindText(29, entity.keyServer)
                statement.bindLong(30, entity.dayArchive.toLong())
                val _tmpWithArchive: Int = if (entity.withArchive) 1 else 0
                statement.bindLong(31, _tmpWithArchive.toLong())
                val _tmpUrlArchive: String? = entity.urlArchive
                if (_tmpUrlArchive == null) {
                    statement.bindNull(32)
                } else {
                    statement.bindText(32, _tmpUrlArchive)
                }
                val _tmpFirstViewedChannelIsAllowed: Int = if (entity.firstViewedChannelIsAllowed) 1 else 0
                statement.bindLong(33, _tmpFirstViewedChannelIsAllowed.toLong())
            }
        }
    }

    public override fun deleteChannels() {
        val _sql: String = "DELETE FROM channels"
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun insert(channels: List<ChannelData>) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfChannelData.insert(_connection, channels)
        }
    }

    public override fun getChannels(): Flowable<List<ChannelData>> {
        val _sql: String = "SELECT * FROM channels"
        return RxRoom.createFlowable(__db, false, arrayOf("channels")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<ChannelData> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ChannelData
                    _item = __entityStatementConverter_alneraRuDomainModelsPlaylistChannelData(_stmt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getChannelsSingle(): Single<List<ChannelData>> {
        val _sql: String = "SELECT * FROM channels"
        return RxRoom.createSingle(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<ChannelData> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ChannelData
                    _item = __entityStatementConverter_alneraRuDomainModelsPlaylistChannelData(_stmt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getFirstChannel(): Single<List<ChannelData>> {
        val _sql: String = "SELECT * FROM channels ORDER BY name_ru COLLATE NOCASE ASC LIMIT 0,1"
        return RxRoom.createSingle(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<ChannelData> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ChannelData
                    _item = __entityStatementConverter_alneraRuDomainModelsPlaylistChannelData(_stmt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun isChannelExist(channelId: String): Single<List<ChannelData>> {
        val _sql: String = "SELECT * FROM channels WHERE id =  ? COLLATE NOCASE"
        return RxRoom.createSingle(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, channelId)
                val _result: MutableList<ChannelData> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ChannelData
                    _item = __entityStatementConverter_alneraRuDomainModelsPlaylistChannelData(_stmt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getChannelById(channelId: String): Single<ChannelData> {
        val _sql: String = "SELECT * FROM channels WHERE id =  ?"
        return RxRoom.createSingle(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, channelId)
                val _result: ChannelData?
                if (_stmt.step()) {
                    _result = __entityStatementConverter_alneraRuDomainModelsPlaylistChannelData(_stmt)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getChannelsByIds(channelIds: List<String>): List<ChannelData> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM channels WHERE id IN (")
        val _inputSize: Int = channelIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item_1: String in channelIds) {
                    _stmt.bindText(_argIndex, _item_1)
                    _argIndex++
                }
                val _result: MutableList<ChannelData> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ChannelData
                    _item = __entityStatementConverter_alneraRuDomainModelsPlaylistChannelData(_stmt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getFavouriteChannels(): Flowable<List<ChannelData>> {
        val _sql: String = "SELECT * FROM channels WHERE flag = 1"
        return RxRoom.createFlowable(__db, false, arrayOf("channels")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<ChannelData> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ChannelData
                    _item = __entityStatementConverter_alneraRuDomainModelsPlaylistChannelData(_stmt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getChannelsCount(): Int {
        val _sql: String = "SELECT COUNT(*) FROM channels"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                if (_stmt.step()) {
                    _result = _stmt.getLong(0).toInt()
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getAllChannels(): List<ChannelData> {
        val _sql: String = "SELECT * FROM channels"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<ChannelData> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ChannelData
                    _item = __entityStatementConverter_alneraRuDomainModelsPlaylistChannelData(_stmt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getChannelCountById(channelId: String): Single<Int> {
        val _sql: String = "SELECT COUNT(id) FROM channels WHERE id = ?"
        return RxRoom.createSingle(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, channelId)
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

    public override fun getChannelByIdAsList(channelId: String): Single<List<ChannelData>> {
        val _sql: String = "SELECT * FROM channels WHERE id =  ?"
        return RxRoom.createSingle(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, channelId)
                val _result: MutableList<ChannelData> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ChannelData
                    _item = __entityStatementConverter_alneraRuDomainModelsPlaylistChannelData(_stmt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun isChannelExistFlowable(channelId: String): Flowable<List<ChannelData>> {
        val _sql: String = "SELECT * FROM channels WHERE id =  ? COLLATE NOCASE"
        return RxRoom.createFlowable(__db, false, arrayOf("channels")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, channelId)
                val _result: MutableList<ChannelData> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ChannelData
                    _item = __entityStatementConverter_alneraRuDomainModelsPlaylistChannelData(_stmt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun saveChannels(channels: List<ChannelData>) {
        // Runs the interface's default implementation inside a transaction
        performBlocking(__db, false, true) { _ ->
            super@ChannelsDao_Impl.saveChannels(channels)
        }
    }

    public override fun addCategoryToChannels(channelIds: List<String>, categoryId: Int) {
        // Runs the interface's default implementation inside a transaction
        performBlocking(__db, false, true) { _ ->
            super@ChannelsDao_Impl.addCategoryToChannels(channelIds, categoryId)
        }
    }

    public override fun replaceChannel(channel: ChannelData) {
        // Runs the interface's default implementation inside a transaction
        performBlocking(__db, false, true) { _ ->
            super@ChannelsDao_Impl.replaceChannel(channel)
        }
    }

    public override fun saveChannel(channel: ChannelData): Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
        __insertAdapterOfChannelData_1.insert(_connection, channel)
    }

    private fun __entityStatementConverter_alneraRuDomainModelsPlaylistChannelData(statement: SQLiteStatement): ChannelData {
        val _columnIndexOfId: Int = getColumnIndex(statement, "id")
        val _columnIndexOfRuName: Int = getColumnIndex(statement, "name_ru")
        val _columnIndexOfAddress: Int = getColumnIndex(statement, "address")
        val _columnIndexOfSortIndex: Int = getColumnIndex(statement, "sort_index")
        val _columnIndexOfAccess: Int = getColumnIndex(statement, "access")
        val _columnIndexOfNumber: Int = getColumnIndex(statement, "number")
        val _columnIndexOfImage: Int = getColumnIndex(statement, "image")
        val _columnIndexOfIsForeign: Int = getColumnIndex(statement, "is_foreign")
        val _columnIndexOfRegionCode: Int = getColumnIndex(statement, "region_code")
        val _columnIndexOfSort: Int = getColumnIndex(statement, "sort")
        val _columnIndexOfDrmStatus: Int = getColumnIndex(statement, "drm_status")
        val _columnIndexOfIsFederal: Int = getColumnIndex(statement, "is_federal")
        val _columnIndexOfUseForeignPlayer: Int = getColumnIndex(statement, "use_foreign_player")
        val _columnIndexOfOwner: Int = getColumnIndex(statement, "owner")
        val _columnIndexOfCategories: Int = getColumnIndex(statement, "categories")
        val _columnIndexOfValvoroEventsUrl: Int = getColumnIndex(statement, "valvoro_events_url")
        val _columnIndexOfHasEpg: Int = getColumnIndex(statement, "has_epg")
        val _columnIndexOfStreamTimeZone: Int = getColumnIndex(statement, "stream_tz")
        val _columnIndexOfWithUrlSound: Int = getColumnIndex(statement, "with_url_sound")
        val _columnIndexOfForeignPlayerKey: Int = getColumnIndex(statement, "foreign_player_key")
        val _columnIndexOfForeignPlayer: Int = getColumnIndex(statement, "foreign_player")
        val _columnIndexOfIsValvoro: Int = getColumnIndex(statement, "is_valvoro")
        val _columnIndexOfStream: Int = getColumnIndex(statement, "stream_data")
        val _columnIndexOfFavSort: Int = getColumnIndex(statement, "fav_sort")
        val _columnIndexOfFav: Int = getColumnIndex(statement, "flag")
        val _columnIndexOfUseExternalPlayer: Int = getColumnIndex(statement, "use_external_player")
        val _columnIndexOfExternalPlayerCode: Int = getColumnIndex(statement, "external_player_code")
        val _columnIndexOfDrm: Int = getColumnIndex(statement, "drm")
        val _columnIndexOfKeyServer: Int = getColumnIndex(statement, "keyserver")
        val _columnIndexOfDayArchive: Int = getColumnIndex(statement, "day_archive")
        val _columnIndexOfWithArchive: Int = getColumnIndex(statement, "with_archive")
        val _columnIndexOfUrlArchive: Int = getColumnIndex(statement, "url_archive")
        val _columnIndexOfFirstViewedChannelIsAllowed: Int = getColumnIndex(statement, "first_viewed_channel_is_allowed")
        val _tmpId: String
        _tmpId = statement.getText(_columnIndexOfId)
        val _tmpRuName: String
        _tmpRuName = statement.getText(_columnIndexOfRuName)
        val _tmpAddress: String
        _tmpAddress = statement.getText(_columnIndexOfAddress)
        val _tmpSortIndex: Int
        _tmpSortIndex = statement.getLong(_columnIndexOfSortIndex).toInt()
        val _tmpAccess: Int
        _tmpAccess = statement.getLong(_columnIndexOfAccess).toInt()
        val _tmpNumber: String?
        if (statement.isNull(_columnIndexOfNumber)) {
            _tmpNumber = null
        } else {
            _tmpNumber = statement.getText(_columnIndexOfNumber)
        }
        val _tmpImage: String?
        if (statement.isNull(_columnIndexOfImage)) {
            _tmpImage = null
        } else {
            _tmpImage = statement.getText(_columnIndexOfImage)
        }
        val _tmpIsForeign: Boolean
        _tmpIsForeign = statement.getLong(_columnIndexOfIsForeign).toInt() != 0
        val _tmpRegionCode: Int
        _tmpRegionCode = statement.getLong(_columnIndexOfRegionCode).toInt()
        val _tmpSort: Int
        _tmpSort = statement.getLong(_columnIndexOfSort).toInt()
        val _tmpDrmStatus: Int
        _tmpDrmStatus = statement.getLong(_columnIndexOfDrmStatus).toInt()
        val _tmpIsFederal: Boolean
        _tmpIsFederal = statement.getLong(_columnIndexOfIsFederal).toInt() != 0
        val _tmpUseForeignPlayer: Boolean
        _tmpUseForeignPlayer = statement.getLong(_columnIndexOfUseForeignPlayer).toInt() != 0
        val _tmpOwner: String
        _tmpOwner = statement.getText(_columnIndexOfOwner)
        val _tmpCategories: List<Int>
        _tmpCategories = __textToCategories(statement.getText(_columnIndexOfCategories))
        val _tmpValvoroEventsUrl: String
        _tmpValvoroEventsUrl = statement.getText(_columnIndexOfValvoroEventsUrl)
        val _tmpHasEpg: Boolean
        _tmpHasEpg = statement.getLong(_columnIndexOfHasEpg).toInt() != 0
        val _tmpStreamTimeZone: Int
        _tmpStreamTimeZone = statement.getLong(_columnIndexOfStreamTimeZone).toInt()
        val _tmpWithUrlSound: Boolean
        _tmpWithUrlSound = statement.getLong(_columnIndexOfWithUrlSound).toInt() != 0
        val _tmpForeignPlayerKey: Int
        _tmpForeignPlayerKey = statement.getLong(_columnIndexOfForeignPlayerKey).toInt()
        val _tmpForeignPlayer: String?
        if (statement.isNull(_columnIndexOfForeignPlayer)) {
            _tmpForeignPlayer = null
        } else {
            _tmpForeignPlayer = statement.getText(_columnIndexOfForeignPlayer)
        }
        val _tmpIsValvoro: Boolean
        _tmpIsValvoro = statement.getLong(_columnIndexOfIsValvoro).toInt() != 0
        val _tmpStream: StreamData
        _tmpStream = __textToStreamData(statement.getText(_columnIndexOfStream))
        val _tmpFavSort: Int
        _tmpFavSort = statement.getLong(_columnIndexOfFavSort).toInt()
        val _tmpFav: Boolean
        _tmpFav = statement.getLong(_columnIndexOfFav).toInt() != 0
        val _tmpUseExternalPlayer: Boolean
        _tmpUseExternalPlayer = statement.getLong(_columnIndexOfUseExternalPlayer).toInt() != 0
        val _tmpExternalPlayerCode: String
        _tmpExternalPlayerCode = statement.getText(_columnIndexOfExternalPlayerCode)
        val _tmpDrm: Boolean
        _tmpDrm = statement.getLong(_columnIndexOfDrm).toInt() != 0
        val _tmpKeyServer: String
        _tmpKeyServer = statement.getText(_columnIndexOfKeyServer)
        val _tmpDayArchive: Int
        _tmpDayArchive = statement.getLong(_columnIndexOfDayArchive).toInt()
        val _tmpWithArchive: Boolean
        _tmpWithArchive = statement.getLong(_columnIndexOfWithArchive).toInt() != 0
        val _tmpUrlArchive: String?
        if (statement.isNull(_columnIndexOfUrlArchive)) {
            _tmpUrlArchive = null
        } else {
            _tmpUrlArchive = statement.getText(_columnIndexOfUrlArchive)
        }
        val _tmpFirstViewedChannelIsAllowed: Boolean
        _tmpFirstViewedChannelIsAllowed = statement.getLong(_columnIndexOfFirstViewedChannelIsAllowed).toInt() != 0
        return ChannelData(_tmpId,_tmpRuName,_tmpAddress,_tmpSortIndex,_tmpAccess,_tmpNumber,_tmpImage,_tmpIsForeign,_tmpRegionCode,_tmpSort,_tmpDrmStatus,_tmpIsFederal,_tmpUseForeignPlayer,_tmpOwner,_tmpCategories,_tmpValvoroEventsUrl,_tmpHasEpg,_tmpStreamTimeZone,_tmpWithUrlSound,_tmpForeignPlayerKey,_tmpForeignPlayer,_tmpIsValvoro,_tmpStream,_tmpFavSort,_tmpFav,_tmpUseExternalPlayer,_tmpExternalPlayerCode,_tmpDrm,_tmpKeyServer,_tmpDayArchive,_tmpWithArchive,_tmpUrlArchive,_tmpFirstViewedChannelIsAllowed)
    }

    private fun __categoriesToText(_value: List<Int>): String = __categoriesAdapter.toJson(_value)

    private fun __textToCategories(_value: String): List<Int> = __categoriesAdapter.fromJson(_value) ?: emptyList()

    private fun __streamDataToText(_value: StreamData): String = __streamDataAdapter.toJson(_value)

    private fun __textToStreamData(_value: String): StreamData = __streamDataAdapter.fromJson(_value)!!

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

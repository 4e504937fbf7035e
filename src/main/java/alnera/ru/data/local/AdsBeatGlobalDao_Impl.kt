package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import javax.`annotation`.processing.Generated
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.config.AdsBeatGlobalData
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AdsBeatGlobalDao_Impl(
    __db: RoomDatabase,
) : AdsBeatGlobalDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfAdsBeatGlobalData: EntityInsertAdapter<AdsBeatGlobalData>
    init {
        this.__db = __db
        this.__insertAdapterOfAdsBeatGlobalData = object : EntityInsertAdapter<AdsBeatGlobalData>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ads_beat_global` (`enabled`,`link`,`link_sound`,`ads_after_valvoro`,`profile_type`) VALUES (?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: AdsBeatGlobalData) {
                val _tmp: Int = if (entity.enabled) 1 else 0
                statement.bindLong(1, _tmp.toLong())
                statement.bindText(2, entity.link)
                statement.bindText(3, entity.linkSound)
                val _tmp_1: Int = if (entity.adsAfterValvoro) 1 else 0
                statement.bindLong(4, _tmp_1.toLong())
                val _tmp_2: String = __ProfileType_enumToString(entity.profileType)
                statement.bindText(5, _tmp_2)
            }
        }
    }

    public override fun saveAdsBeatGlobal(beat: AdsBeatGlobalData): Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
        __insertAdapterOfAdsBeatGlobalData.insert(_connection, beat)
    }

    public override fun getAdsBeatGlobal(): Single<AdsBeatGlobalData> {
        val _sql: String = "SELECT * FROM ads_beat_global"
        return RxRoom.createSingle(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
                val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
                val _columnIndexOfLinkSound: Int = getColumnIndexOrThrow(_stmt, "link_sound")
                val _columnIndexOfAdsAfterValvoro: Int = getColumnIndexOrThrow(_stmt, "ads_after_valvoro")
                val _columnIndexOfProfileType: Int = getColumnIndexOrThrow(_stmt, "profile_type")
                val _result: AdsBeatGlobalData?
                if (_stmt.step()) {
                    val _tmpEnabled: Boolean
                    _tmpEnabled = _stmt.getLong(_columnIndexOfEnabled).toInt() != 0
                    val _tmpLink: String
                    _tmpLink = _stmt.getText(_columnIndexOfLink)
                    val _tmpLinkSound: String
                    _tmpLinkSound = _stmt.getText(_columnIndexOfLinkSound)
                    val _tmpAdsAfterValvoro: Boolean
                    _tmpAdsAfterValvoro = _stmt.getLong(_columnIndexOfAdsAfterValvoro).toInt() != 0
                    val _tmpProfileType: ProfileType
                    _tmpProfileType = __ProfileType_stringToEnum(_stmt.getText(_columnIndexOfProfileType))
                    _result = AdsBeatGlobalData(_tmpEnabled,_tmpLink,_tmpLinkSound,_tmpAdsAfterValvoro,_tmpProfileType)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getAdsBeatGlobalFlowable(): Flowable<AdsBeatGlobalData> {
        val _sql: String = "SELECT * FROM ads_beat_global"
        return RxRoom.createFlowable(__db, false, arrayOf("ads_beat_global")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
                val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
                val _columnIndexOfLinkSound: Int = getColumnIndexOrThrow(_stmt, "link_sound")
                val _columnIndexOfAdsAfterValvoro: Int = getColumnIndexOrThrow(_stmt, "ads_after_valvoro")
                val _columnIndexOfProfileType: Int = getColumnIndexOrThrow(_stmt, "profile_type")
                val _result: AdsBeatGlobalData?
                if (_stmt.step()) {
                    val _tmpEnabled: Boolean
                    _tmpEnabled = _stmt.getLong(_columnIndexOfEnabled).toInt() != 0
                    val _tmpLink: String
                    _tmpLink = _stmt.getText(_columnIndexOfLink)
                    val _tmpLinkSound: String
                    _tmpLinkSound = _stmt.getText(_columnIndexOfLinkSound)
                    val _tmpAdsAfterValvoro: Boolean
                    _tmpAdsAfterValvoro = _stmt.getLong(_columnIndexOfAdsAfterValvoro).toInt() != 0
                    val _tmpProfileType: ProfileType
                    _tmpProfileType = __ProfileType_stringToEnum(_stmt.getText(_columnIndexOfProfileType))
                    _result = AdsBeatGlobalData(_tmpEnabled,_tmpLink,_tmpLinkSound,_tmpAdsAfterValvoro,_tmpProfileType)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    private fun __ProfileType_enumToString(_value: ProfileType): String = when (_value) {
        ProfileType.DEFAULT -> "DEFAULT"
        ProfileType.KIDS -> "KIDS"
    }

    private fun __ProfileType_stringToEnum(_value: String): ProfileType = when (_value) {
        "DEFAULT" -> ProfileType.DEFAULT
        "KIDS" -> ProfileType.KIDS
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

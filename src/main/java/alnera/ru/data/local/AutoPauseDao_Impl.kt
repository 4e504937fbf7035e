package alnera.ru.data.local

import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import io.reactivex.Flowable
import javax.`annotation`.processing.Generated
import alnera.ru.domain.models.config.AutoPause
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AutoPauseDao_Impl(
    __db: RoomDatabase,
) : AutoPauseDao {
    private val __db: RoomDatabase
    init {
        this.__db = __db
    }

    public override fun getAutoPause(): Flowable<List<AutoPause>> {
        val _sql: String = "SELECT * FROM auto_pause"
        return RxRoom.createFlowable(__db, false, arrayOf("auto_pause")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
                val _columnIndexOfInactivityHours: Int = getColumnIndexOrThrow(_stmt, "inactivity_hours")
                val _result: MutableList<AutoPause> = mutableListOf()
                while (_stmt.step()) {
                    val _item: AutoPause
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpEnabled: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
                    _tmpEnabled = _tmp != 0
                    val _tmpInactivityHours: Int
                    _tmpInactivityHours = _stmt.getLong(_columnIndexOfInactivityHours).toInt()
                    _item = AutoPause(_tmpId,_tmpEnabled,_tmpInactivityHours)
                    _result.add(_item)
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

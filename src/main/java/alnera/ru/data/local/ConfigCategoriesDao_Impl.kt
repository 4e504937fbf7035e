package alnera.ru.data.local

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import alnera.ru.data.models.ConfigCategoriesEntity
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ConfigCategoriesDao_Impl(
    __db: RoomDatabase,
) : ConfigCategoriesDao {
    private val __db: RoomDatabase
    init {
        this.__db = __db
    }

    public override fun getCategories(): List<ConfigCategoriesEntity> {
        val _sql: String = "SELECT * FROM config_categories ORDER BY sort ASC"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfIdentifier: Int = getColumnIndexOrThrow(_stmt, "identifier")
                val _columnIndexOfRuName: Int = getColumnIndexOrThrow(_stmt, "ru_name")
                val _columnIndexOfEnName: Int = getColumnIndexOrThrow(_stmt, "en_name")
                val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
                val _result: MutableList<ConfigCategoriesEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ConfigCategoriesEntity
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpIdentifier: String
                    _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
                    val _tmpRuName: String
                    _tmpRuName = _stmt.getText(_columnIndexOfRuName)
                    val _tmpEnName: String
                    _tmpEnName = _stmt.getText(_columnIndexOfEnName)
                    val _tmpSort: Int
                    _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpIcon: String?
                    if (_stmt.isNull(_columnIndexOfIcon)) {
                        _tmpIcon = null
                    } else {
                        _tmpIcon = _stmt.getText(_columnIndexOfIcon)
                    }
                    _item = ConfigCategoriesEntity(_tmpId,_tmpIdentifier,_tmpRuName,_tmpEnName,_tmpSort,_tmpType,_tmpIcon)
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

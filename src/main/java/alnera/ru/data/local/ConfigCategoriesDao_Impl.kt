package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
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

    private val __insertAdapterOfConfigCategoriesEntity: EntityInsertAdapter<ConfigCategoriesEntity>
    init {
        this.__db = __db
        this.__insertAdapterOfConfigCategoriesEntity = object : EntityInsertAdapter<ConfigCategoriesEntity>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `config_categories` (`id`,`identifier`,`ru_name`,`en_name`,`sort`,`type`,`icon`) VALUES (?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: ConfigCategoriesEntity) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.identifier)
                statement.bindText(3, entity.ruName)
                statement.bindText(4, entity.enName)
                statement.bindLong(5, entity.sort.toLong())
                statement.bindText(6, entity.type)
                val _tmpIcon: String? = entity.icon
                if (_tmpIcon == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpIcon)
                }
            }
        }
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

    public override fun insert(categories: List<ConfigCategoriesEntity>) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfConfigCategoriesEntity.insert(_connection, categories)
        }
    }

    public override fun clear() {
        val _sql: String = "DELETE FROM config_categories"
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

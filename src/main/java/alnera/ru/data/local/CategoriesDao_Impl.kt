package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import io.reactivex.Flowable
import io.reactivex.Single
import javax.`annotation`.processing.Generated
import alnera.ru.domain.models.playlist.CategoriesData
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CategoriesDao_Impl(
    __db: RoomDatabase,
) : CategoriesDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfCategoriesData: EntityInsertAdapter<CategoriesData>
    init {
        this.__db = __db
        this.__insertAdapterOfCategoriesData = object : EntityInsertAdapter<CategoriesData>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `categories` (`id`,`identifier`,`ru_name`,`en_name`,`sort`,`type`) VALUES (?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: CategoriesData) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.identifier)
                statement.bindText(3, entity.ruName)
                statement.bindText(4, entity.enName)
                statement.bindLong(5, entity.sort.toLong())
                statement.bindText(6, entity.type)
            }
        }
    }

    public override fun insert(categories: List<CategoriesData>) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfCategoriesData.insert(_connection, categories)
        }
    }

    public override fun update(categories: List<CategoriesData>) {
        // Runs the interface's default implementation inside a transaction
        performBlocking(__db, false, true) { _ ->
            super@CategoriesDao_Impl.update(categories)
        }
    }

    public override fun getCategories(): Single<List<CategoriesData>> {
        val _sql: String = "SELECT * FROM categories"
        return RxRoom.createSingle(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfIdentifier: Int = getColumnIndexOrThrow(_stmt, "identifier")
                val _columnIndexOfRuName: Int = getColumnIndexOrThrow(_stmt, "ru_name")
                val _columnIndexOfEnName: Int = getColumnIndexOrThrow(_stmt, "en_name")
                val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _result: MutableList<CategoriesData> = mutableListOf()
                while (_stmt.step()) {
                    val _item: CategoriesData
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
                    _item = CategoriesData(_tmpId,_tmpIdentifier,_tmpRuName,_tmpEnName,_tmpSort,_tmpType)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getCategoriesFlowable(): Flowable<List<CategoriesData>> {
        val _sql: String = "SELECT * FROM categories"
        return RxRoom.createFlowable(__db, false, arrayOf("categories")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfIdentifier: Int = getColumnIndexOrThrow(_stmt, "identifier")
                val _columnIndexOfRuName: Int = getColumnIndexOrThrow(_stmt, "ru_name")
                val _columnIndexOfEnName: Int = getColumnIndexOrThrow(_stmt, "en_name")
                val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _result: MutableList<CategoriesData> = mutableListOf()
                while (_stmt.step()) {
                    val _item: CategoriesData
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
                    _item = CategoriesData(_tmpId,_tmpIdentifier,_tmpRuName,_tmpEnName,_tmpSort,_tmpType)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun clear() {
        val _sql: String = "DELETE FROM categories"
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

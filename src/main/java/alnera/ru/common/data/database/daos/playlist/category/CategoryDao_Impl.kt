/*
 * Implements CategoryDao on Room for the `playlist_category` table.
 */
package alnera.ru.common.data.database.daos.playlist.category

import alnera.ru.common.data.database.entities.playlist.PlaylistCategoryEntity
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Each CategoryDao method is carried out here with plain SQL statements on a connection taken from
 * the RoomDatabase; every statement it prepares is closed in a finally block.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CategoryDao_Impl(
    __db: RoomDatabase,
) : CategoryDao {
    /**
     * Both performSuspending and createFlow take this database to lend a connection and to track
     * writes to its tables.
     */
    private val __db: RoomDatabase = __db

    /**
     * One INSERT OR REPLACE statement is bound once for each entity. The column order in
     * createQuery must match bind positions 1 to 5, or values land in the wrong columns.
     */
    private val __insertAdapterOfPlaylistCategoryEntity: EntityInsertAdapter<PlaylistCategoryEntity> = object : EntityInsertAdapter<PlaylistCategoryEntity>() {
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `playlist_category` (`id`,`name_ru`,`identifier`,`icon`,`sort`) VALUES (?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: PlaylistCategoryEntity) {
            // The Int id is widened to Long for binding, and getCategories narrows it back with
            // toInt; sort takes the same round trip.
            statement.bindLong(1, entity.id.toLong())
            // nameRu and icon are nullable, so a null binds SQL NULL; identifier is non-null and
            // is always bound as text.
            entity.nameRu.let { if (it == null) statement.bindNull(2) else statement.bindText(2, it) }
            statement.bindText(3, entity.identifier)
            entity.icon.let { if (it == null) statement.bindNull(4) else statement.bindText(4, it) }
            statement.bindLong(5, entity.sort.toLong())
        }
    }

    /**
     * The flags run this as a write inside a transaction, so the whole list is inserted in one
     * transaction.
     */
    public override suspend fun insert(categories: List<PlaylistCategoryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfPlaylistCategoryEntity.insert(_connection, categories)
    }

    /**
     * The DELETE runs in a write transaction like insert, and a single step of the statement
     * executes it.
     */
    public override suspend fun clearTable(): Unit = performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM playlist_category")
        try {
            _stmt.step()
        } finally {
            // Closing in finally frees the statement even when step throws.
            _stmt.close()
        }
    }

    public override fun getCategories(): Flow<List<PlaylistCategoryEntity>> {
        val _sql: String = "SELECT * FROM playlist_category ORDER BY sort ASC"
        // createFlow watches playlist_category: after any write to that table the block runs again
        // and the new list is emitted.
        return createFlow(__db, false, arrayOf("playlist_category")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column indexes are looked up by name once, before the row loop, and a missing
                // column throws here instead of yielding wrong data.
                val _c_id: Int = getColumnIndexOrThrow(_stmt, "id")
                val _c_nameRu: Int = getColumnIndexOrThrow(_stmt, "name_ru")
                val _c_identifier: Int = getColumnIndexOrThrow(_stmt, "identifier")
                val _c_icon: Int = getColumnIndexOrThrow(_stmt, "icon")
                val _c_sort: Int = getColumnIndexOrThrow(_stmt, "sort")
                val _result: MutableList<PlaylistCategoryEntity> = mutableListOf()
                // step returns true once per row, so an empty table gives an empty list.
                while (_stmt.step()) {
                    // The isNull checks keep null nameRu and icon as null rather than reading them
                    // as text.
                    _result.add(PlaylistCategoryEntity(id = _stmt.getLong(_c_id).toInt(), nameRu = if (_stmt.isNull(_c_nameRu)) null else _stmt.getText(_c_nameRu), identifier = _stmt.getText(_c_identifier), icon = if (_stmt.isNull(_c_icon)) null else _stmt.getText(_c_icon), sort = _stmt.getLong(_c_sort).toInt()))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Every column maps to plain Int or String, so no type converters are required.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

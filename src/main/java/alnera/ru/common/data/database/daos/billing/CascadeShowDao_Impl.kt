/*
 * Implements CascadeShowDao on Room; the interface declares no queries yet.
 */
package alnera.ru.common.data.database.daos.billing

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Holds only the database handle; CascadeShowDao declares no methods, so this class runs no
 * statements.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CascadeShowDao_Impl(
    __db: RoomDatabase,
) : CascadeShowDao {
    private val __db: RoomDatabase = __db

    public companion object {
        /**
         * Returns an empty list because no method here maps a column through a type converter.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

/*
 * Implements ConfigDao on Room; the interface declares no queries yet.
 */
package alnera.ru.common.data.database.daos.config

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ConfigDao_Impl(
    __db: RoomDatabase,
) : ConfigDao {
    private val __db: RoomDatabase = __db

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

/*
 * The automatic migrations AppDatabase_Impl names. Room would generate their SQL from the schema
 * records of the earlier database versions, and those records are not in the project, so these
 * cannot migrate: each one throws instead of guessing, and an old database is never silently
 * corrupted. A fresh database (created at version 30) never runs them.
 */
package alnera.ru.data.local

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

/**
 * Shared base: each subclass passes only its version pair, and the message names that pair, e.g.
 * "from version 12 to 13" for the 12_13 class.
 */
public abstract class AppDatabase_AutoMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    /**
     * Throws before any statement runs on the connection, so the migration step fails with the
     * database left as it was.
     */
    public override fun migrate(connection: SQLiteConnection) {
        // The exception propagates out of the migration, so the database at the old version cannot
        // be opened and the failure does not pass silently.
        throw IllegalStateException(
            "Cannot migrate the app database from version $startVersion to $endVersion: the schema of version $startVersion is not in the project"
        )
    }
}

/**
 * This is the first step of the chain: a database that starts at version 1 stops here. Each class
 * below differs only in its version pair and inherits the throwing migrate.
 */
public class AppDatabase_AutoMigration_1_2_Impl : AppDatabase_AutoMigration(1, 2)

public class AppDatabase_AutoMigration_2_3_Impl : AppDatabase_AutoMigration(2, 3)

public class AppDatabase_AutoMigration_3_4_Impl : AppDatabase_AutoMigration(3, 4)

public class AppDatabase_AutoMigration_4_5_Impl : AppDatabase_AutoMigration(4, 5)

public class AppDatabase_AutoMigration_5_6_Impl : AppDatabase_AutoMigration(5, 6)

public class AppDatabase_AutoMigration_7_8_Impl : AppDatabase_AutoMigration(7, 8)

public class AppDatabase_AutoMigration_8_9_Impl : AppDatabase_AutoMigration(8, 9)

public class AppDatabase_AutoMigration_9_10_Impl : AppDatabase_AutoMigration(9, 10)

public class AppDatabase_AutoMigration_10_11_Impl : AppDatabase_AutoMigration(10, 11)

public class AppDatabase_AutoMigration_11_12_Impl : AppDatabase_AutoMigration(11, 12)

public class AppDatabase_AutoMigration_12_13_Impl : AppDatabase_AutoMigration(12, 13)

public class AppDatabase_AutoMigration_13_14_Impl : AppDatabase_AutoMigration(13, 14)

public class AppDatabase_AutoMigration_14_15_Impl : AppDatabase_AutoMigration(14, 15)

public class AppDatabase_AutoMigration_15_16_Impl : AppDatabase_AutoMigration(15, 16)

/**
 * The classes from here on follow the same pattern; a database at any start version in this file
 * fails at the first step it reaches.
 */
public class AppDatabase_AutoMigration_17_18_Impl : AppDatabase_AutoMigration(17, 18)

public class AppDatabase_AutoMigration_18_19_Impl : AppDatabase_AutoMigration(18, 19)

public class AppDatabase_AutoMigration_19_20_Impl : AppDatabase_AutoMigration(19, 20)

public class AppDatabase_AutoMigration_20_21_Impl : AppDatabase_AutoMigration(20, 21)

public class AppDatabase_AutoMigration_21_22_Impl : AppDatabase_AutoMigration(21, 22)

public class AppDatabase_AutoMigration_22_23_Impl : AppDatabase_AutoMigration(22, 23)

public class AppDatabase_AutoMigration_24_25_Impl : AppDatabase_AutoMigration(24, 25)

public class AppDatabase_AutoMigration_25_26_Impl : AppDatabase_AutoMigration(25, 26)

public class AppDatabase_AutoMigration_26_27_Impl : AppDatabase_AutoMigration(26, 27)

public class AppDatabase_AutoMigration_27_28_Impl : AppDatabase_AutoMigration(27, 28)

public class AppDatabase_AutoMigration_28_29_Impl : AppDatabase_AutoMigration(28, 29)

/**
 * The last step ends at version 30 and, like every other step, throws rather than changing the
 * schema.
 */
public class AppDatabase_AutoMigration_29_30_Impl : AppDatabase_AutoMigration(29, 30)

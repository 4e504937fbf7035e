/*
 * Checks MigrationManager against a legacy favorites.txt in the app's files: a comma-separated
 * list of channel names becomes FavouriteData rows, numbered in file order, and names that match
 * nothing are dropped. A later run with the file deleted returns an empty list.
 */
package alnera.ru.ctv.Others

import android.content.Context
import alnera.ru.domain.models.FavouriteData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MigrationManagerTest {

    @Test
    fun legacyFavoritesFileIsMigratedIntoFavourites() {
        val context: Context = RuntimeEnvironment.getApplication()
        context.openFileOutput("favorites.txt", Context.MODE_PRIVATE).use { it.write("perviy,bogus,ntvhd,sts".toByteArray()) }
        val manager = MigrationManager.getInstance(context)
        assertFalse(manager.isMigrationComplete())

        // "bogus" matches no channel and is skipped without leaving a gap, so the positions stay
        // 0, 1, 2.
        assertEquals(
            listOf(FavouriteData(105, true, 0), FavouriteData(10100, true, 1), FavouriteData(126, true, 2)),
            manager.doMigration(),
        )
        // A fresh getInstance also reports completion, so the finished state is not held only by
        // the manager that ran the migration.
        assertTrue(MigrationManager.getInstance(context).isMigrationComplete())

        // Without the file nothing is migrated, and the migration still counts as done.
        context.deleteFile("favorites.txt")
        assertEquals(emptyList<FavouriteData>(), manager.doMigration())
    }
}

package alnera.ru.ctv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import alnera.ru.domain.ManualDI
import java.io.File

/**
 * ManualDI keeps its singletons for the whole JVM: a test that starts the app clears them first, so
 * the app builds them again against this test's stubs server.
 */
fun clearManualDiSingletons() =
    (ManualDI::class.java.getDeclaredField("instances").apply { isAccessible = true }.get(ManualDI) as MutableMap<*, *>).clear()

/**
 * Draws the view into target/screens/<name>, a PNG.
 */
fun saveScreenshot(view: View, name: String) {
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    File("target/screens").mkdirs()
    File("target/screens", name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

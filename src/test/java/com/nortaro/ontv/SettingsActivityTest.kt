/*
 * Checks the settings screen's background picker. The test waits for the preference fragment,
 * fires the changeBackground preference's click listener, and checks that a gallery pick was
 * started for a result. It then hands back a file URI to a freshly written PNG. The outcome is
 * read in three places: the useDefaultBackground flag in the default shared preferences, the
 * copied file under filesDir, and the background ImageView's drawable.
 */
package com.nortaro.ontv

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.preference.PreferenceFragment
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.widget.ImageView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class SettingsActivityTest {

    @Test
    fun pickingAPictureMakesItTheBackground() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The preference fragment is attached after setup(), so the test polls until the fragment
        // manager can find it.
        awaitMain { activity.fragmentManager.findFragmentById(R.id.preferences) != null }
        val fragment = activity.fragmentManager.findFragmentById(R.id.preferences) as PreferenceFragment
        val change = fragment.findPreference("changeBackground")
        // The listener is called directly, which needs no laid-out preference row.
        change.onPreferenceClickListener.onPreferenceClick(change)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.data)

        val picture = File(activity.cacheDir, "picked.png")
        // A real 64×36 PNG is written, so the screen has an actual file to copy and decode.
        picture.outputStream().use { Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        // The default passed is true, so this passes only if the picker wrote false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("useDefaultBackground", true))
        // Equal lengths show the picked bytes were copied unchanged, even though the target is
        // named .jpg.
        assertEquals(picture.length(), File(activity.filesDir, "images/background.jpg").length())
        assertNotNull(activity.findViewById<ImageView>(R.id.background).drawable)
    }
}

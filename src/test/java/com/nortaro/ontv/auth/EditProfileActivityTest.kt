/*
 * Tests the profile editor with a user placed straight into LoginRepository, so no login request
 * is needed. editAs seeds that user with a given token, opens the screen, checks that the surname
 * field was filled from the stored user, replaces the surname and presses update. One test checks
 * that a known token saves the change both in the local user and on the server, read back through
 * a fresh auth call. The other checks that a token the server rejects shows its message and leaves
 * the screen open.
 */
package com.nortaro.ontv.auth

import android.view.View
import android.widget.EditText
import com.nortaro.ontv.MyApp
import com.nortaro.ontv.R
import com.nortaro.ontv.api.RetrofitFactory
import com.nortaro.ontv.awaitMain
import com.nortaro.ontv.data.LoginRepository
import com.nortaro.ontv.data.model.LoggedInUser
import com.nortaro.ontv.useApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class EditProfileActivityTest {
    private lateinit var server: StubServer

    /**
     * Every test gets its own server, and the API address is written before any activity is built.
     */
    @Before fun startServer() { server = StubServer().start(); useApi(server.url) }
    @After fun stopServer() = server.stop()

    private fun editAs(token: String, surname: String): EditProfileActivity {
        // Only the token differs between tests. The rest of the user matches the server's account.
        LoginRepository.loggedInUser = LoggedInUser(1, "Иван", "Петров", "Сергеевич", "demo@example.com", token, "Web")
        return Robolectric.buildActivity(EditProfileActivity::class.java).setup().get().apply {
            // This is a precondition: the form must have been prefilled from LoginRepository
            // before it is edited.
            assertEquals("Петров", findViewById<EditText>(R.id.surname).text.toString())
            findViewById<EditText>(R.id.surname).setText(surname)
            findViewById<View>(R.id.update).performClick()
        }
    }

    @Test
    fun theLoggedInUserEditsTheProfile() {
        val activity = editAs("demo-token", "Сидоров")
        awaitMain { activity.isFinishing }
        assertEquals("Профиль изменен", ShadowToast.getTextOfLatestToast())
        assertEquals("Сидоров", LoginRepository.loggedInUser!!.surname)
        // This is a blocking execute() on the test thread, against the same server. The surname in
        // the auth answer proves the server stored the edit, not only the app.
        val stored = RetrofitFactory.getInstance().auth("demo@example.com", "demo-password").execute().body()!!.asJsonObject
        assertEquals("Сидоров", stored["surname"].asString)
    }

    @Test
    fun aStaleTokenShowsTheServersErrorAndKeepsTheScreen() {
        val activity = editAs("stale-token", "Сидоров")
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        // The expected text keeps literal quotes. The toast shows the server's error as the raw
        // JSON string, quotes included.
        assertEquals("\"Требуется авторизация\"", ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.isFinishing)
    }
}

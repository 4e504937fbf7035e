/*
 * Tests the login screen against StubServer. The login helper opens LoginActivity, fills email and
 * password and presses the login button, returning the activity so each test can check what
 * followed. The first test covers checks made before any request: a malformed email, then, once
 * the email is fixed, an empty password, with the server log proving nothing was sent. The other
 * two wait for the network answer. A good password stores the returned user in LoginRepository and
 * finishes the screen with a success toast. A wrong password leaves the screen open, no user
 * stored, and the server's message toasted.
 */
package com.nortaro.ontv.auth

import android.view.View
import android.widget.EditText
import com.nortaro.ontv.MyApp
import com.nortaro.ontv.R
import com.nortaro.ontv.awaitMain
import com.nortaro.ontv.data.LoginRepository
import com.nortaro.ontv.useApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class LoginActivityTest {
    private lateinit var server: StubServer

    @Before fun startServer() { server = StubServer().start(); useApi(server.url) }
    @After fun stopServer() = server.stop()

    /**
     * The click happens inside apply, so validation errors are already set on the fields when
     * login returns.
     */
    private fun login(email: String, password: String): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().apply {
            findViewById<EditText>(R.id.email).setText(email)
            findViewById<EditText>(R.id.password).setText(password)
            findViewById<View>(R.id.login).performClick()
        }

    @Test
    fun invalidEmailThenEmptyPasswordShowTheScreensErrorsAndSendNothing() {
        val activity = login("not-an-email", "")
        // Only the email error is asserted here, because the email is checked before the password.
        assertEquals("Введите корректный Email", activity.findViewById<EditText>(R.id.email).error)
        activity.findViewById<EditText>(R.id.email).setText("demo@example.com")
        activity.findViewById<View>(R.id.login).performClick()
        // Fixing the email and pressing again clears its error, and the check moves on to the
        // empty password.
        assertNull(activity.findViewById<EditText>(R.id.email).error)
        assertEquals("Введите пароль", activity.findViewById<EditText>(R.id.password).error)
        // No request at all reached the server, so both validation failures stopped before the
        // network.
        assertTrue(server.requests.isEmpty())
    }

    @Test
    fun loginStoresTheUserInUserStorage() {
        val activity = login("demo@example.com", "demo-password")
        awaitMain { activity.isFinishing }
        val user = LoginRepository.loggedInUser!!
        // Mixed-type lists compare element by element with equals, so the Int id and the strings
        // are checked in one assertion.
        assertEquals(listOf(1, "Иван", "demo-token", "Web"), listOf(user.userId, user.name, user.token, user.source))
        assertEquals("Вы успешно авторизованы", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStoresNoUser() {
        val activity = login("demo@example.com", "wrong-password")
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Неверный пароль", ShadowToast.getTextOfLatestToast())
        // Both must hold: the screen stays open and LoginRepository has no user.
        assertTrue(!activity.isFinishing && !LoginRepository.isLoggedIn())
    }
}

/*
 * Tests registration against StubServer. The register helper fills all six fields with one fixed
 * person, with matching passwords, so only the email varies, then presses the register button. A
 * new email finishes the screen with a confirmation toast, and the test then logs in with the same
 * credentials on a fresh LoginActivity. The surname returned there proves the server stored the
 * registered account. An email the server already knows puts the server's message on the email
 * field and keeps the screen open.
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
class RegistrationActivityTest {
    private lateinit var server: StubServer

    @Before fun startServer() { server = StubServer().start(); useApi(server.url) }
    @After fun stopServer() = server.stop()

    private fun register(email: String): RegistrationActivity =
        Robolectric.buildActivity(RegistrationActivity::class.java).setup().get().apply {
            // The map pairs each field id with its text. Password and repeat are equal, so the
            // form's own checks pass and the request is sent.
            mapOf(R.id.name to "Анна", R.id.surname to "Смирнова", R.id.patronymic to "Олеговна", R.id.email to email,
                R.id.password to "secret-123", R.id.password_repeat to "secret-123")
                .forEach { (id, text) -> findViewById<EditText>(id).setText(text) }
            findViewById<View>(R.id.registration).performClick()
        }

    @Test
    fun aNewUserRegistersAndCanThenLogIn() {
        val activity = register("anna@example.com")
        awaitMain { activity.isFinishing }
        // startsWith is used because the toast continues past the checked opening words.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("На ваш email отправлено письмо"))
        // This second screen is built without an intent, just as the app's own login screen would
        // be opened.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.email).setText("anna@example.com")
        login.findViewById<EditText>(R.id.password).setText("secret-123")
        login.findViewById<View>(R.id.login).performClick()
        awaitMain { login.isFinishing }
        // The surname comes back from login, not from the registration screen, so it shows the
        // account was stored server-side.
        assertEquals("Смирнова", LoginRepository.loggedInUser?.surname)
    }

    @Test
    fun aTakenEmailShowsTheServersFieldError() {
        val activity = register("demo@example.com")
        awaitMain { activity.findViewById<EditText>(R.id.email).error != null }
        assertEquals("Этот email уже зарегистрирован", activity.findViewById<EditText>(R.id.email).error)
        // The screen must not finish while the field shows the error.
        assertTrue(!activity.isFinishing)
    }
}

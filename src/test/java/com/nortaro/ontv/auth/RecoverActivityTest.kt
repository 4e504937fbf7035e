/*
 * Tests the password-recovery screen. The recover helper opens RecoverActivity, types an email and
 * presses restore. For an account the server knows, the screen finishes with a toast and result
 * code 200, and the server records exactly one form-encoded request to /api/auth/recover. For an
 * unknown email, the server's error ends up on the email field instead of in a toast.
 */
package com.nortaro.ontv.auth

import android.view.View
import android.widget.EditText
import com.nortaro.ontv.MyApp
import com.nortaro.ontv.R
import com.nortaro.ontv.awaitMain
import com.nortaro.ontv.useApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class RecoverActivityTest {
    private lateinit var server: StubServer

    @Before fun startServer() { server = StubServer().start(); useApi(server.url) }
    @After fun stopServer() = server.stop()

    private fun recover(email: String): RecoverActivity =
        Robolectric.buildActivity(RecoverActivity::class.java).setup().get().apply {
            findViewById<EditText>(R.id.email).setText(email)
            findViewById<View>(R.id.restore).performClick()
        }

    @Test
    fun aKnownUserRecoversThePassword() {
        val activity = recover("demo@example.com")
        awaitMain { activity.isFinishing }
        assertEquals("Ссылка для восстановления пароля отправлена вам на почту", ShadowToast.getTextOfLatestToast())
        // The result code is 200, not Activity.RESULT_OK.
        assertEquals(200, shadowOf(activity).resultCode)
        // single fails if the recover path was hit more or fewer than once. The form body
        // URL-encodes the at sign as %40.
        assertEquals("email=demo%40example.com", server.requests.single { it.path == "/api/auth/recover" }.body)
    }

    @Test
    fun anUnknownEmailShowsTheServersFieldError() {
        val activity = recover("nobody@example.com")
        // This waits for the field error rather than for finishing, since a rejected email keeps
        // the screen open.
        awaitMain { activity.findViewById<EditText>(R.id.email).error != null }
        assertEquals("Пользователь с таким email не найден", activity.findViewById<EditText>(R.id.email).error)
    }
}

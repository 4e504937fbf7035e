package com.nortaro.ontv.auth

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.nortaro.ontv.MyApp
import com.nortaro.ontv.R
import com.nortaro.ontv.awaitMain
import com.nortaro.ontv.data.LoginRepository
import com.nortaro.ontv.useApi
import java.io.File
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class LoginActivityTest {
    private lateinit var server: StubServer

    @Before fun startServer() { server = StubServer().start(); useApi(server.url) }
    @After fun stopServer() = server.stop()

    private fun login(email: String, password: String): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().apply {
            findViewById<EditText>(R.id.email).setText(email)
            findViewById<EditText>(R.id.password).setText(password)
            findViewById<View>(R.id.login).performClick()
        }

    /** The start: the login screen, its visible texts printed and its picture in target/screens/. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun start() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1280, 720)
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView) listOf(v.text, v.hint).firstOrNull { !it.isNullOrBlank() }?.let { texts += it.toString() }
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(root)
        println("Login screen: " + texts.joinToString(" | "))
        val bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/nortaro-login.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertEquals(listOf("Email", "Пароль", "Войти", "Войти с помощью Email"), texts)
        assertTrue(file.length() > 0)
    }

    @Test
    fun invalidEmailThenEmptyPasswordShowTheScreensErrorsAndSendNothing() {
        val activity = login("not-an-email", "")
        assertEquals("Введите корректный Email", activity.findViewById<EditText>(R.id.email).error)
        activity.findViewById<EditText>(R.id.email).setText("demo@example.com")
        activity.findViewById<View>(R.id.login).performClick()
        assertNull(activity.findViewById<EditText>(R.id.email).error)
        assertEquals("Введите пароль", activity.findViewById<EditText>(R.id.password).error)
        assertTrue(server.requests.isEmpty())
    }

    @Test
    fun loginStoresTheUserInUserStorage() {
        val activity = login("demo@example.com", "demo-password")
        awaitMain { activity.isFinishing }
        val user = LoginRepository.loggedInUser!!
        assertEquals(listOf(1, "Иван", "demo-token", "Web"), listOf(user.userId, user.name, user.token, user.source))
        assertEquals("Вы успешно авторизованы", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStoresNoUser() {
        val activity = login("demo@example.com", "wrong-password")
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Неверный пароль", ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.isFinishing && !LoginRepository.isLoggedIn())
    }
}

/*
 * Drives MainActivity's subscription flow on a landscape TV-sized screen against the stubs server
 * that StubServerAppRule starts for each test. Each test builds the activity, waits until the
 * start has asked for the user info, opens the premium screen from the sidebar, picks a pack row
 * and presses buy. It then reads the QR image back with ZXing and checks the payment link it
 * holds. waitUntil alternates idling the main looper with short real sleeps, since the server
 * answers on its own threads. tearDown destroys the activity that each test stores in controller.
 */
package alnera.ru.ctv.Billing.ui

import alnera.ru.ctv.saveScreenshot
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import alnera.ru.ctv.ApplicationCtv
import alnera.ru.ctv.MainActivity
import alnera.ru.ctv.R
import alnera.ru.ctv.StubServerAppRule
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = ApplicationCtv::class, qualifiers = "w960dp-h540dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SubscriptionFragmentTest {

    /**
     * The rule's before runs ahead of the test body, and its after runs after tearDown, so the
     * server is still up while the activity is destroyed.
     */
    @get:Rule
    val stubServerRule = StubServerAppRule()
    /**
     * A getter, because the rule sets its server only in before, which runs after this class is
     * constructed.
     */
    private val server get() = stubServerRule.server
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        // Each test assigns controller as its first step, and this relies on that.
        controller.pause().stop().destroy()
        // Compose's process-wide UI dispatcher waits for the messages it posted: they must run before the next test's new looper queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun packChosenShowsQrOfPaymentLinkAndStatusEndsUnpaid() {
        // From the app's start (its device login stores the profile's email): the sidebar's premium item opens the subscription screen.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The start sends auth/device before user/info, so this request shows that the device
        // login has been answered.
        waitUntil { server.requests.any { it.path == "/api/v4/user/info" } }
        activity.findViewById<View>(R.id.sidebar_premium).performClick()
        // idle runs only the tasks already due on the main looper; the fragment change that the
        // click posted runs here, before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isSubscriptionScreenShown())

        val list = activity.findViewById<RecyclerView>(R.id.purchaseRecyclerView).also { assertTrue(it != null) }
        // The packs arrive from the server asynchronously, so the row count is polled until both
        // rows are bound; row 1 is the pack whose link carries pack=12.
        waitUntil { list.childCount == 2 }
        saveScreenshot(activity.window.decorView, "subscription.png")
        list.getChildAt(1).performClick()
        activity.findViewById<View>(R.id.buttonBuy).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val qr = activity.findViewById<ImageView>(R.id.qrKodeContainer).also { assertTrue(it != null) }
        // The image is set only once the payment link has arrived, so both the visibility and the
        // drawable are waited for.
        waitUntil { qr.visibility == View.VISIBLE && qr.drawable != null }
        saveScreenshot(activity.window.decorView, "subscription-qr.png")
        val bmp = (qr.drawable as BitmapDrawable).bitmap
        val link = Uri.parse(decode(bmp))
        // Only the scheme, authority and path are compared here; the query's pack, packname and
        // token are checked one by one below.
        assertEquals("${server.url}/pay", "${link.scheme}://${link.authority}${link.path}")
        assertEquals("12", link.getQueryParameter("pack"))
        assertEquals("Premium for a year", link.getQueryParameter("packname"))
        val token = link.getQueryParameter("token")!!
        assertTrue(token.isNotEmpty())

        // The status of that token is checked until it is no longer pending: canceled hides the QR.
        waitUntil(20_000) { qr.visibility == View.INVISIBLE }
        // Exactly two status checks, both carrying the token read from the QR: the first answer
        // was still pending and the second ended the polling.
        val checks = server.requests.filter { it.path == "/api/v4/subscription/status" }
        assertEquals(listOf(token, token), checks.map { it.query["token"] })
        // The QR fragment stays in the container after the end; only its image is hidden.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is GeneratingSubscriptionQrFragment)
    }

    @Test
    fun twoPacksChosenOneAfterTheOtherEachShowTheQrOfTheirOwnPaymentLink() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        waitUntil { server.requests.any { it.path == "/api/v4/user/info" } }
        activity.findViewById<View>(R.id.sidebar_premium).performClick()
        // Row 0 must yield pack 11 and row 1 pack 12, so the second pass shows that each link is
        // built from the pack chosen at that moment.
        for ((row, pack) in listOf(0 to "11", 1 to "12")) {
            // On the second pass this also runs the back navigation clicked at the end of the
            // first pass.
            shadowOf(Looper.getMainLooper()).idle()
            // Looked up again on each pass, because the packs screen shown after back need not
            // hold the same view objects.
            val list = activity.findViewById<RecyclerView>(R.id.purchaseRecyclerView)
            waitUntil { list.childCount == 2 }
            list.getChildAt(row).performClick()
            activity.findViewById<View>(R.id.buttonBuy).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val qr = activity.findViewById<ImageView>(R.id.qrKodeContainer)
            waitUntil { qr.visibility == View.VISIBLE && qr.drawable != null }
            assertEquals(pack, Uri.parse(decode((qr.drawable as BitmapDrawable).bitmap)).getQueryParameter("pack"))
            // The QR screen's back leads to the packs again.
            activity.findViewById<View>(R.id.buttonBack).performClick()
        }
    }

    /**
     * Copies the bitmap's ARGB pixels row by row (stride = width) into ZXing's luminance source.
     * PURE_BARCODE tells the reader that the image holds only the code, with no other content
     * around it. An image that cannot be read makes decode throw, which fails the test.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(
            BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true),
        ).text
    }

    /**
     * Checks the condition before each step; once the deadline has passed with the condition still
     * false, check throws IllegalStateException("timed out"). idle() runs only what is due and
     * does not advance the paused clock, and the 50 ms real sleep gives the app's and the server's
     * background threads time to post their results.
     */
    private fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}

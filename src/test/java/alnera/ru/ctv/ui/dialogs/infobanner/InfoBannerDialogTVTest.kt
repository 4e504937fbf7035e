package alnera.ru.ctv.ui.dialogs.infobanner

import alnera.ru.ctv.saveScreenshot
import android.os.Looper
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import alnera.ru.ctv.R
import alnera.ru.domain.models.DialogData
import alnera.ru.domain.models.Description
import alnera.ru.domain.models.InfoBanner
import alnera.ru.domain.models.Title
import alnera.ru.domain.usecases.onboarding.InfoBannerDialogUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w960dp-h540dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InfoBannerDialogTVTest {

    @Test
    fun showOnceBannerIsShownClosedAndNotShownAgain() {
        val banner = InfoBanner(
            Description("Новые каналы в пакете", "New channels"), Title("Новости сервиса", "News"),
            showOnce = 1, id = 7, url = "https://example.org/news", buttonText = "Подробнее", nonSkippable = 0,
        )
        val useCase = InfoBannerDialogUseCase { banner }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val events = mutableListOf<String>()

        val data = useCase.get().blockingGet() as DialogData.Info
        val dialog = InfoBannerDialogTV().apply {
            infoBanner = data.infoBanner
            dialogInterface = object : BaseInfoBannerDialogInterface {
                override fun onNeedToExceptBanner(id: Int) {
                    events += "except $id"
                    useCase.bannerHasBeenViewed(id)
                }
                override fun onDialogClosed() {
                    events += "closed"
                }
            }
        }
        dialog.show(activity.supportFragmentManager, "info")
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.requireDialog().window!!.decorView
        saveScreenshot(root, "info-banner-tv.png")

        root.findViewById<CheckBox>(R.id.do_not_show_again_check_box).isChecked = true
        root.findViewById<android.view.View>(R.id.skip_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("except 7", "closed"), events)
        assertTrue(dialog.dialog == null || !dialog.requireDialog().isShowing)
        assertTrue(useCase.get().blockingGet() is DialogData.None)
    }
}

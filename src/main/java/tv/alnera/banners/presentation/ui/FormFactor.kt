package tv.alnera.banners.presentation.ui

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * Kind of screen a banner is laid out for.
 */
enum class FormFactor { MOBILE, TABLET, TV }

/**
 * TV when the device runs in television mode, otherwise tablet or mobile as the caller says.
 */
@Composable
fun rememberBannerFormFactor(isTablet: Boolean): FormFactor {
    val context = LocalContext.current
    return remember(context, isTablet) {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        when {
            uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION -> FormFactor.TV
            isTablet -> FormFactor.TABLET
            else -> FormFactor.MOBILE
        }
    }
}

/**
 * Shade behind the texts so they stay readable over the media: from the left on TV, from the
 * bottom elsewhere.
 */
fun FormFactor.bannerBrush(): Brush {
    val shade = listOf(Color.Transparent, Color.Black.copy(alpha = 0.85f))
    return if (this == FormFactor.TV) {
        Brush.horizontalGradient(shade.reversed())
    } else {
        Brush.verticalGradient(shade)
    }
}

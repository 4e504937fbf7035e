package tv.alnera.banners.presentation.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Colours of one banner theme mode.
 */
interface BannerPalette {
    val background: Color
    val text: Color
    val secondaryText: Color
    val button: Color
    val buttonText: Color
    val progress: Color
}

/**
 * The light and dark palettes of a banner theme.
 */
interface BannerColors {
    val light: BannerPalette
    val dark: BannerPalette
}

enum class BannerThemeMode { Light, Dark }

private object DefaultBannerPalette : BannerPalette {
    override val background = Color(0xFF101014)
    override val text = Color.White
    override val secondaryText = Color(0xFFB8B8C0)
    override val button = Color(0xFFFFFFFF)
    override val buttonText = Color(0xFF101014)
    override val progress = Color(0xFFFFFFFF)
}

private val LocalBannerPalette = staticCompositionLocalOf<BannerPalette> { DefaultBannerPalette }

/**
 * Provides the palette of the given mode to the banner content.
 */
@Composable
fun BannerTheme(
    colors: BannerColors,
    mode: BannerThemeMode,
    content: @Composable () -> Unit
) {
    val palette = if (mode == BannerThemeMode.Dark) colors.dark else colors.light
    CompositionLocalProvider(LocalBannerPalette provides palette, content = content)
}

object BannerTheme {
    /**
     * The palette of the nearest BannerTheme, or a dark default outside one.
     */
    val colors: BannerPalette
        @Composable
        @ReadOnlyComposable
        get() = LocalBannerPalette.current
}

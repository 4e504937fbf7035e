/*
 * Two fixed palettes for banner previews: dark text and buttons on a light background, and the
 * reverse.
 */
package tv.alnera.banners.presentation.videoBanner

import androidx.compose.ui.graphics.Color
import tv.alnera.banners.presentation.theme.BannerPalette

/**
 * Palettes of the banner previews.
 */
internal class PreviewBannerColorsLight : BannerPalette {
    override val background = Color(0xFFF4F4F6)
    override val text = Color(0xFF101014)
    override val secondaryText = Color(0xFF505058)
    override val button = Color(0xFF101014)
    override val buttonText = Color.White
    override val progress = Color(0xFF101014)
}

/**
 * Same values as BannerTheme's default palette, so a preview in dark mode looks like content
 * placed outside any BannerTheme.
 */
internal class PreviewBannerColorsDark : BannerPalette {
    override val background = Color(0xFF101014)
    override val text = Color.White
    override val secondaryText = Color(0xFFB8B8C0)
    override val button = Color.White
    override val buttonText = Color(0xFF101014)
    override val progress = Color.White
}

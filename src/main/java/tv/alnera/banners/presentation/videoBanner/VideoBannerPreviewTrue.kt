/*
 * Preview entry that draws VideoBannerScreen from the shared preview banner with isTablet false,
 * ignoring focus and close events.
 */
package tv.alnera.banners.presentation.videoBanner

import androidx.compose.runtime.Composable

/**
 * Same inputs as VideoBannerPreviewFalse.
 */
internal object VideoBannerPreviewTrue {
    @Composable
    operator fun invoke() {
        VideoBannerScreen(
            banner = previewVideoBanner,
            isTablet = false,
            firstFocusSteal = {},
            onClose = {}
        )
    }
}

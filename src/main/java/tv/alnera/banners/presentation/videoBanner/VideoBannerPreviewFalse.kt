package tv.alnera.banners.presentation.videoBanner

import androidx.compose.runtime.Composable

/**
 * Renders VideoBannerScreen as a phone screen with the shared preview banner and no-op callbacks.
 */
internal object VideoBannerPreviewFalse {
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

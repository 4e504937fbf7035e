/*
 * Preview entry that draws VideoBannerScreen in phone layout from the shared preview banner, with
 * focus and close events ignored.
 */
package tv.alnera.banners.presentation.videoBanner

import androidx.compose.runtime.Composable

/**
 * Arguments match VideoBannerPreviewFalse exactly, including the no-op callbacks.
 */
internal object VideoBannerPreviewLambda {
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

package tv.alnera.banners.presentation.videoBanner

import androidx.compose.runtime.Composable

/**
 * Renders VideoBannerScreen with isVisible false, the shared preview banner and no-op callbacks.
 */
internal object VideoBannerPreviewFalse {
    @Composable
    operator fun invoke() {
        VideoBannerScreen(
            banner = previewVideoBanner,
            isVisible = false,
            onStartInteractionClicked = {},
            onClose = {}
        )
    }
}

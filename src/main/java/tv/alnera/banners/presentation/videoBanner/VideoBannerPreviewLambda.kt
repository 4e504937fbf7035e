package tv.alnera.banners.presentation.videoBanner

import androidx.compose.runtime.Composable

/**
 * Arguments match VideoBannerPreviewFalse exactly, including isVisible false and no-op callbacks.
 */
internal object VideoBannerPreviewLambda {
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

package tv.alnera.banners.presentation.videoBanner

import androidx.compose.runtime.Composable

/**
 * Same inputs as VideoBannerPreviewFalse except that isVisible is true.
 */
internal object VideoBannerPreviewTrue {
    @Composable
    operator fun invoke() {
        VideoBannerScreen(
            banner = previewVideoBanner,
            isVisible = true,
            onStartInteractionClicked = { },
            onClose = {}
        )
    }
}

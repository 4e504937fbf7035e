/*
 * Shows an image banner inside a sheet's ColumnScope: the constructor holds the banner, timing and
 * layout values and callbacks, and invoke() blocks back presses before handing all of them to
 * SomeKindOfContentUi.
 */
package tv.alnera.banners.presentation.imageBanner

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import tv.alnera.banners.domain.model.InfoImageBanner
import tv.alnera.banners.presentation.ui.FormFactor
import tv.alnera.banners.presentation.utils.CloseReason

internal class ImageBannerSheetContent(
    private val banner: InfoImageBanner,
    private val onClose: (CloseReason) -> Unit,
    private val formFactor: FormFactor,
    private val animatedProgress: Float,
    private val remainingSeconds: Int,
    private val orientation: Int,
    private val onCreativeShown: (Long) -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Enabled with an empty body, this handler consumes the system back action, so back does
        // nothing here.
        BackHandler(true) {}

        // The empty setVideoSize lambda drops any size reported.
        SomeKindOfContentUi(
            banner = banner,
            onClose = onClose,
            formFactor = formFactor,
            animatedProgress = animatedProgress,
            remainingSeconds = remainingSeconds,
            setVideoSize = {},
            orientation = orientation,
            onCreativeShown = onCreativeShown
        )
    }
}

/*
 * Lays out an image banner in a column, taking the remaining height. It draws the picture loaded
 * with Glide, an optional close button, and a full-size gradient layer that carries the text and
 * button block. Form factor and orientation choose both which picture of the pair is used and
 * which of three text blocks is drawn. Every close action goes through onClose: Click for the
 * banner's action and Exit for dismissing it. The progress value and remaining seconds come from
 * the caller and are only passed on or compared here.
 */
package tv.alnera.banners.presentation.imageBanner

import android.content.res.Configuration
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import tv.alnera.banners.domain.model.InfoImageBanner
import tv.alnera.banners.presentation.theme.BannerTheme
import tv.alnera.banners.presentation.ui.FormFactor
import tv.alnera.banners.presentation.ui.TextAndButtonBlockHorizontal
import tv.alnera.banners.presentation.ui.TextAndButtonBlockTV
import tv.alnera.banners.presentation.ui.TextAndButtonBlockVertical
import tv.alnera.banners.presentation.ui.bannerBrush
import tv.alnera.banners.presentation.utils.CloseReason

/**
 * Image banner content: the picture for the orientation (vertical only on phone and tablet in
 * portrait), the text block of the form factor over it, and a close button once remainingSeconds
 * reaches zero for a skippable banner. onCreativeShown gets the content id of the shown picture.
 * setVideoSize is for video content and is not used by a picture.
 */
@Composable
internal fun ColumnScope.SomeKindOfContentUi(
    banner: InfoImageBanner,
    onClose: (CloseReason) -> Unit,
    formFactor: FormFactor,
    animatedProgress: Float,
    remainingSeconds: Int,
    setVideoSize: (IntSize) -> Unit,
    orientation: Int,
    onCreativeShown: (Long) -> Unit,
) {
    // TV always counts as horizontal, whatever the reported orientation. E.g. a phone in portrait
    // is vertical, but a TV in portrait is not.
    val isVertical = formFactor != FormFactor.TV && orientation == Configuration.ORIENTATION_PORTRAIT
    val imageUrl = if (isVertical) banner.imageVertical else banner.imageHorizontal
    val contentId = if (isVertical) banner.contentIdVertical else banner.contentIdHorizontal
    // Keyed on the URL and the id, so a recomposition alone does not report the creative again. A
    // rotation that picks the other picture reports once more, and no URL reports nothing.
    LaunchedEffect(imageUrl, contentId) {
        if (!imageUrl.isNullOrEmpty()) onCreativeShown(contentId)
    }
    val onClick: () -> Unit = { onClose(CloseReason.Click) }
    val onExit: () -> Unit = { onClose(CloseReason.Exit) }
    // Remembered, so the clickable keeps one source across recompositions. With indication null,
    // no ripple is drawn on tap.
    val interactionSource = remember { MutableInteractionSource() }

    // weight(1f) is why this runs in a ColumnScope: the banner fills the column's remaining
    // height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .background(BannerTheme.colors.background),
    ) {
        // With no picture URL, only the background colour lies under the text block.
        if (!imageUrl.isNullOrEmpty()) {
            AndroidView(
                modifier = Modifier
                    .fillMaxSize()
                    .then(
                        if (banner.enableClickOnTheArea && formFactor != FormFactor.TV) {
                            Modifier.clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = onClick,
                            )
                        } else {
                            Modifier
                        },
                    ),
                factory = { context ->
                    ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                },
                update = { view -> Glide.with(view).load(imageUrl).into(view) },
            )
        }
        // Shown only off TV, for a skippable banner, once the countdown is at or below zero. E.g.
        // nonSkippable 1 never shows it, and remainingSeconds 3 keeps it hidden for now.
        if (banner.nonSkippable == 0 && remainingSeconds <= 0 && formFactor != FormFactor.TV) {
            TextButton(
                onClick = onExit,
                modifier = Modifier.align(Alignment.TopEnd).padding(16.dp),
            ) {
                Text(text = "✕", color = BannerTheme.colors.text)
            }
        }
        // Declared after the picture, so this full-size layer is drawn on top of it with a brush
        // chosen by the form factor.
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxHeight()
                .fillMaxWidth()
                .background(formFactor.bannerBrush()),
            contentAlignment = Alignment.BottomStart,
        ) {
            // TV is checked before orientation, and a mobile in landscape gets the horizontal
            // block. Every other case gets the vertical block, e.g. a portrait phone, or a
            // non-mobile, non-TV form factor in landscape, which pairs the horizontal picture with
            // the vertical text.
            when {
                formFactor == FormFactor.TV -> TextAndButtonBlockTV(
                    modifier = Modifier,
                    banner = banner,
                    onClick = onClick,
                    onExit = onExit,
                    progress = animatedProgress,
                    firstFocusSteal = {},
                )
                formFactor == FormFactor.MOBILE &&
                    orientation == Configuration.ORIENTATION_LANDSCAPE -> TextAndButtonBlockHorizontal(
                    modifier = Modifier,
                    banner = banner,
                    onClick = onClick,
                    onExit = onExit,
                    progress = animatedProgress,
                )
                else -> TextAndButtonBlockVertical(
                    modifier = Modifier,
                    banner = banner,
                    onClick = onClick,
                    onExit = onExit,
                    progress = animatedProgress,
                )
            }
        }
    }
}

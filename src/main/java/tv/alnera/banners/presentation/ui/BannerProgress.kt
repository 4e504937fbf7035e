package tv.alnera.banners.presentation.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

/**
 * Runs from 0f to 1f over durationSec seconds once isReady is true. A zero duration stays at 0f.
 */
@Composable
fun rememberBannerProgress(durationSec: Int, isReady: Boolean): Float {
    val progress = remember(durationSec) { Animatable(0f) }
    LaunchedEffect(durationSec, isReady) {
        if (isReady && durationSec > 0) {
            progress.animateTo(
                targetValue = 1f,
                animationSpec = tween(durationMillis = durationSec * 1000, easing = LinearEasing)
            )
        }
    }
    return progress.value
}

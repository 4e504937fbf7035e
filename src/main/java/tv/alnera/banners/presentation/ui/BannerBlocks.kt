/*
 * Builds the banner's overlay parts: the top close control, a corner countdown ring, and three
 * text-and-button layouts for TV, upright and landscape screens. Every colour is read from
 * BannerTheme.colors, so these composables must sit inside a BannerTheme to use a palette other
 * than the dark default. The private helpers for texts, additional text, action button and
 * show-time bar are shared by the layouts, which differ only in how they arrange them. Both
 * countdown rings turn a 0..1 progress and a duration in seconds into whole seconds left through
 * remainingSeconds.
 */
package tv.alnera.banners.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tv.alnera.banners.domain.model.BannerUiModel
import tv.alnera.banners.presentation.theme.BannerTheme
import kotlin.math.ceil

/**
 * Label of the outlined close button in the TV layout.
 */
private const val CLOSE_TEXT = "Закрыть"

/**
 * Close control at the top: a close button once skipping is allowed, otherwise a countdown ring
 * of the skip time. A banner that cannot be skipped shows neither.
 */
@Composable
fun BackButtonBlock(
    modifier: Modifier,
    banner: BannerUiModel,
    onExit: () -> Unit,
    showSkipButton: Boolean,
    skip: Float,
    skipDuration: Int,
) {
    // Any non-zero nonSkippable makes the banner unskippable, and the block then emits nothing at
    // all, neither the ✕ button nor the countdown ring.
    if (banner.nonSkippable != 0) return
    Box(modifier = modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.TopEnd) {
        // The caller decides when skipping opens; in the button branch the skip value is not read
        // at all.
        if (showSkipButton) {
            TextButton(onClick = onExit) {
                Text(text = "✕", color = BannerTheme.colors.text, fontSize = 20.sp)
            }
        } else {
            Box(contentAlignment = Alignment.Center) {
                // The ring fills with skip while the number counts down, e.g. skip 0.3 and
                // skipDuration 5 give ceil(0.7 × 5) = ceil(3.5) = 4 seconds.
                CircularProgressIndicator(
                    progress = { skip },
                    modifier = Modifier.size(32.dp),
                    color = BannerTheme.colors.progress,
                )
                Text(
                    text = remainingSeconds(skip, skipDuration).toString(),
                    color = BannerTheme.colors.text,
                    fontSize = 12.sp,
                )
            }
        }
    }
}

/**
 * Ring of the banner's show time in the top corner, with the seconds left in its middle.
 */
@Composable
fun BoxScope.CircleDeterminateIndicator(progress: Float, duration: Int) {
    // Declared on BoxScope so that align(Alignment.TopEnd) pins the ring to the corner of the
    // caller's Box.
    Box(
        modifier = Modifier.align(Alignment.TopEnd).padding(24.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            progress = { progress },
            modifier = Modifier.size(40.dp),
            color = BannerTheme.colors.progress,
        )
        Text(
            text = remainingSeconds(progress, duration).toString(),
            color = BannerTheme.colors.text,
            fontSize = 14.sp,
        )
    }
}

/**
 * Clamps progress first, so a value above 1 shows 0 and one below 0 shows the full duration; e.g.
 * progress 0.25 over 10 seconds gives ceil(7.5) = 8, and a zero duration always gives 0.
 */
private fun remainingSeconds(progress: Float, duration: Int): Int =
    ceil((1f - progress.coerceIn(0f, 1f)) * duration).toInt()

@Composable
private fun BannerTexts(banner: BannerUiModel) {
    // An empty title or description emits no Text, so spacedBy in the parent column adds no empty
    // gap for it.
    if (banner.title.isNotEmpty()) {
        Text(
            text = banner.title,
            color = BannerTheme.colors.text,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
        )
    }
    if (banner.description.isNotEmpty()) {
        Text(text = banner.description, color = BannerTheme.colors.text, fontSize = 16.sp)
    }
}

@Composable
private fun AdditionalText(banner: BannerUiModel) {
    val additional = banner.additionalText
    // Null and empty are treated alike: nothing is emitted.
    if (!additional.isNullOrEmpty()) {
        Text(text = additional, color = BannerTheme.colors.secondaryText, fontSize = 12.sp)
    }
}

@Composable
private fun ActionButton(banner: BannerUiModel, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The inner Text sets no colour, so it takes contentColor from the button colours, that is,
    // the palette's buttonText.
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            containerColor = BannerTheme.colors.button,
            contentColor = BannerTheme.colors.buttonText,
        ),
    ) {
        Text(text = banner.buttonText)
    }
}

@Composable
private fun ShowTimeProgress(progress: Float) {
    // A transparent track leaves only the filled part visible over the shade behind the texts.
    LinearProgressIndicator(
        progress = { progress },
        modifier = Modifier.fillMaxWidth(),
        color = BannerTheme.colors.progress,
        trackColor = Color.Transparent,
    )
}

/**
 * TV layout: texts and buttons at the bottom left. The action button takes focus when shown and
 * firstFocusSteal is told; the close button is there only for a skippable banner.
 */
@Composable
fun TextAndButtonBlockTV(
    modifier: Modifier,
    banner: BannerUiModel,
    onClick: () -> Unit,
    onExit: () -> Unit,
    progress: Float,
    firstFocusSteal: () -> Unit,
) {
    // The FocusRequester is attached to the action button below; since that button is always
    // composed, requestFocus has a node to move focus to.
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so this runs once when the block enters composition; focus is requested
    // first, and only then is firstFocusSteal told.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        firstFocusSteal()
    }
    // The column takes half of the available width, and the padding is applied inside that half.
    Column(
        modifier = modifier.fillMaxWidth(0.5f).padding(48.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        BannerTexts(banner)
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            ActionButton(banner, onClick, Modifier.focusRequester(focusRequester))
            // Shown under the same rule as BackButtonBlock: only when nonSkippable is 0.
            if (banner.nonSkippable == 0) {
                OutlinedButton(onClick = onExit) {
                    Text(text = CLOSE_TEXT, color = BannerTheme.colors.text)
                }
            }
        }
        AdditionalText(banner)
    }
}

/**
 * Phone and tablet layout: texts, full-width button and the show-time bar stacked at the bottom.
 */
@Composable
fun TextAndButtonBlockVertical(
    modifier: Modifier,
    banner: BannerUiModel,
    onClick: () -> Unit,
    onExit: () -> Unit,
    progress: Float,
) {
    // Stacked in order texts, full-width button, additional text, show-time bar, with 12 dp
    // between the parts that are emitted.
    Column(
        modifier = modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        BannerTexts(banner)
        ActionButton(banner, onClick, Modifier.fillMaxWidth())
        AdditionalText(banner)
        ShowTimeProgress(progress)
    }
}

/**
 * Phone landscape layout: texts on the left, button on the right, show-time bar below.
 */
@Composable
fun TextAndButtonBlockHorizontal(
    modifier: Modifier,
    banner: BannerUiModel,
    onClick: () -> Unit,
    onExit: () -> Unit,
    progress: Float,
) {
    Column(modifier = modifier.fillMaxWidth().padding(24.dp)) {
        // weight(1f) gives the texts whatever width the button and spacer leave, so long text
        // wraps instead of pushing the button off screen; Bottom alignment lines the button up
        // with the last line of text.
        Row(verticalAlignment = Alignment.Bottom) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                BannerTexts(banner)
                AdditionalText(banner)
            }
            Spacer(modifier = Modifier.width(24.dp))
            ActionButton(banner, onClick)
        }
        // The outer column has no spacedBy, so this spacer makes the only gap above the bar.
        Spacer(modifier = Modifier.size(12.dp))
        ShowTimeProgress(progress)
    }
}

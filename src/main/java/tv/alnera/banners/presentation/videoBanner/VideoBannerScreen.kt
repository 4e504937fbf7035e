/*
 * Shows a full-screen video banner: it picks the vertical or horizontal video and content id from
 * the form factor and orientation, keeps the player invisible until it reports readiness, then
 * shows the background, skip/back controls and a text block laid out for TV, landscape phone or
 * other layouts. Every way out goes through onClose with a CloseReason: load timeout, player
 * error, end of show time, back press, exit or click. The isReady state gates the auto-close
 * timer, both progress values, the skip button and the clickable video area. Keyed remembers reset
 * readiness and error tracking whenever the chosen URL changes.
 */
package tv.alnera.banners.presentation.videoBanner

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import tv.alnera.banners.domain.model.InfoVideoBanner
import tv.alnera.banners.presentation.theme.BannerColors
import tv.alnera.banners.presentation.theme.BannerTheme
import tv.alnera.banners.presentation.theme.BannerThemeMode
import tv.alnera.banners.presentation.ui.BackButtonBlock
import tv.alnera.banners.presentation.ui.CircleDeterminateIndicator
import tv.alnera.banners.presentation.ui.FormFactor
import tv.alnera.banners.presentation.ui.TextAndButtonBlockHorizontal
import tv.alnera.banners.presentation.ui.TextAndButtonBlockTV
import tv.alnera.banners.presentation.ui.TextAndButtonBlockVertical
import tv.alnera.banners.presentation.ui.bannerBrush
import tv.alnera.banners.presentation.ui.rememberBannerFormFactor
import tv.alnera.banners.presentation.ui.rememberBannerProgress
import tv.alnera.banners.presentation.utils.CloseReason

/**
 * Both videos are null here, so in previews videoUrl is null, isReady starts true and neither the
 * player nor the load timeout runs.
 */
internal val previewVideoBanner = InfoVideoBanner(
    id = "1",
    title = "Оформите премиум-подписку и смотрите каналы в высоком качестве и без рекламы",
    description = "Смотрите каналы\nбез рекламы!",
    videoHorizontal = null,
    videoVertical = null,
    buttonText = "Подписаться",
    additionalText = "Отменить можно в любой момент",
    showTime = 10,
    enableClickOnTheArea = true,
    nonSkippable = 0,
    contentIdHorizontal = 1L,
    contentIdVertical = 1L,
)

/**
 * The three previews pass identical arguments, so any difference between them comes only from the
 * configuration they are rendered with.
 */
@Composable
private fun PreviewVideoBannerMobileVertical() {
    BannerTheme(colors = PreviewBannerColors, mode = BannerThemeMode.Dark) {
        VideoBannerScreen(
            banner = previewVideoBanner,
            isTablet = false,
            firstFocusSteal = { },
            onClose = {},
        )
    }
}

@Composable
private fun PreviewVideoBannerMobileHorizontal() {
    BannerTheme(colors = PreviewBannerColors, mode = BannerThemeMode.Dark) {
        VideoBannerScreen(
            banner = previewVideoBanner,
            isTablet = false,
            firstFocusSteal = { },
            onClose = {},
        )
    }
}

@Composable
private fun PreviewVideoBannerTv() {
    BannerTheme(colors = PreviewBannerColors, mode = BannerThemeMode.Dark) {
        VideoBannerScreen(
            banner = previewVideoBanner,
            isTablet = false,
            firstFocusSteal = { },
            onClose = {},
        )
    }
}

const val VIDEO_LOAD_TIMEOUT_IN_APP_MS = 10_000L
/**
 * Default for loadTimeoutMs in VideoBannerScreen.
 */
const val VIDEO_LOAD_TIMEOUT_START_APP_MS = 3_000L

/**
 * loadTimeoutMs bounds how long the player may take to become ready. onCreativeShown receives the
 * content id of the chosen video, or null when no non-empty URL was chosen.
 */
@Composable
fun VideoBannerScreen(
    banner: InfoVideoBanner,
    isTablet: Boolean,
    firstFocusSteal: () -> Unit,
    onClose: (CloseReason) -> Unit,
    loadTimeoutMs: Long = VIDEO_LOAD_TIMEOUT_START_APP_MS,
    onCreativeShown: (adId: Long?) -> Unit = {},
) {
    val deviceType = rememberBannerFormFactor(isTablet)
    val interactionSource = remember { MutableInteractionSource() }
    // A null showTime becomes 0, which disables the timed close and forces skipDuration to 0.
    val duration = banner.showTime ?: 0
    val configuration = LocalConfiguration.current
    val orientation = configuration.orientation
    // Vertical media is used only for MOBILE or TABLET in portrait, so TV always gets the
    // horizontal pair. Keying on orientation makes a rotation pick the other video. The id is kept
    // only for a non-empty URL; for example, videoVertical = "" yields ("", null).
    val (videoUrl, adId) = remember(banner, deviceType, orientation) {
        val isVertical = (deviceType == FormFactor.MOBILE || deviceType == FormFactor.TABLET) &&
            orientation == Configuration.ORIENTATION_PORTRAIT
        val url = if (isVertical) banner.videoVertical else banner.videoHorizontal
        val id = if (isVertical) banner.contentIdVertical else banner.contentIdHorizontal
        url to url?.takeIf(String::isNotEmpty)?.let { id }
    }
    // Runs again whenever the selection changes, such as after a rotation, and is called even when
    // adId is null.
    LaunchedEffect(videoUrl, adId) { onCreativeShown(adId) }
    // Without a URL there is nothing to wait for, so the overlay shows at once. A new URL starts
    // hidden again because the state is keyed on videoUrl.
    var isReady by remember(videoUrl) { mutableStateOf(videoUrl.isNullOrEmpty()) }
    // Баннер закрывается только по первой ошибке; последующие игнорируются.
    var errorReported by remember(videoUrl) { mutableStateOf(false) }
    // The timeout and player errors both report through here, so a timeout followed by a late
    // player error still produces a single onClose.
    val onReportError = { reason: CloseReason, message: String ->
        if (!errorReported) {
            errorReported = true
            onClose(reason)
        }
    }
    val onExit: () -> Unit = { onClose(CloseReason.Exit) }
    val onClick: () -> Unit = { onClose(CloseReason.Click) }

    // Таймаут загрузки первого кадра: без воспроизведения закрываем баннер как loading_error.
    LaunchedEffect(videoUrl) {
        // No URL means no player, so there is no load to time out.
        if (videoUrl.isNullOrEmpty()) return@LaunchedEffect
        delay(loadTimeoutMs)
        // If onReady arrived before the delay ended, isReady is true and nothing happens. A URL
        // change cancels this coroutine and starts a new timer.
        if (!isReady) {
            onReportError(
                CloseReason.LoadingError,
                "timeout: первый кадр не пришёл за ${loadTimeoutMs}ms",
            )
        }
    }

    // Дефолтное закрытие баннера по времени — после начала воспроизведения, а не с момента открытия.
    LaunchedEffect(banner, isReady) {
        if (banner.nonSkippable == 0 && isReady) {
            // For example, showTime = 10 closes with EndWatch 10_000 ms after ready. This close
            // does not pass through onReportError, so it is not blocked by errorReported.
            if (duration > 0) {
                delay((duration * 1000L).milliseconds)
                onClose(CloseReason.EndWatch)
            }
        }
    }

    val progress = rememberBannerProgress(duration, isReady)

    // Phones and tablets get a 3-second skip delay only for skippable banners that last at least
    // SKIP_DURATION: showTime 10 gives 3, while showTime 4 or nonSkippable = 1 gives 0.
    val skipDuration = if (deviceType == FormFactor.TV) {
        0
    } else {
        when {
            banner.nonSkippable == 0 && duration >= SKIP_DURATION -> 3
            else -> 0
        }
    }
    val skipProgress = rememberBannerProgress(skipDuration, isReady)
    // With skipDuration 0 the skip button is visible immediately; otherwise it appears once
    // skipProgress reaches 1f.
    val showSkipButton = skipDuration == 0 || skipProgress >= 1f

    // The handler is always enabled, so back is consumed even for non-skippable banners, where it
    // then does nothing.
    BackHandler(enabled = true) {
        if (banner.nonSkippable == 0) onExit()
    }

    // The background is applied only after ready, so the screen stays transparent while the video
    // loads.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(
                if (isReady) Modifier.background(BannerTheme.colors.background)
                else Modifier,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        if (!videoUrl.isNullOrEmpty()) {
            // The player is composed with alpha 0 before ready so it can load and signal readiness
            // while invisible. Tapping the video closes with Click only after ready, off TV, and
            // when enableClickOnTheArea is set.
            BannerVideoPlayer(
                videoUrl = videoUrl,
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(if (isReady) 1f else 0f)
                    .then(
                        if (isReady && deviceType != FormFactor.TV && banner.enableClickOnTheArea) {
                            Modifier.clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = onClick,
                            )
                        } else {
                            Modifier
                        },
                    ),
                onReady = { isReady = true },
                onError = { playerErrorMessage ->
                    val reason = if (isReady) {
                        CloseReason.DisplayingError
                    } else {
                        CloseReason.LoadingError
                    }
                    onReportError(reason, playerErrorMessage)
                },
            )
        }

        // Controls and text appear only once ready, or immediately when there is no URL.
        if (isReady) {
            if (deviceType != FormFactor.TV) {
                BackButtonBlock(
                    modifier = Modifier,
                    banner = banner,
                    onExit = onExit,
                    showSkipButton = showSkipButton,
                    skip = skipProgress,
                    skipDuration = skipDuration,
                )
            }

            // The full-height box carries the form-factor brush behind the text. Only TV anchors
            // it to the bottom start.
            Box(
                modifier = Modifier
                    .align(
                        if (deviceType == FormFactor.TV) Alignment.BottomStart
                        else Alignment.BottomCenter,
                    )
                    .fillMaxHeight()
                    .background(deviceType.bannerBrush())
                    .fillMaxWidth(),
                contentAlignment = Alignment.BottomStart,
            ) {
                when (deviceType) {
                    FormFactor.TV -> {
                        TextAndButtonBlockTV(
                            modifier = Modifier,
                            banner = banner,
                            onClick = onClick,
                            onExit = onExit,
                            progress = progress,
                            firstFocusSteal = firstFocusSteal,
                        )
                        // Shown only for skippable banners with showTime set. showTime = 0 is
                        // non-null, so the indicator still appears, with duration 0.
                        if (banner.nonSkippable == 0 && banner.showTime != null) {
                            CircleDeterminateIndicator(
                                progress = progress,
                                duration = duration,
                            )
                        }
                    }

                    else -> {
                        when {
                            // Only a landscape phone uses the horizontal block; tablets in any
                            // orientation and portrait phones fall through to the vertical block.
                            deviceType == FormFactor.MOBILE &&
                                orientation == Configuration.ORIENTATION_LANDSCAPE -> {
                                TextAndButtonBlockHorizontal(
                                    modifier = Modifier,
                                    banner = banner,
                                    onClick = onClick,
                                    onExit = onExit,
                                    progress = progress,
                                )
                            }

                            else -> {
                                TextAndButtonBlockVertical(
                                    modifier = Modifier,
                                    banner = banner,
                                    onClick = onClick,
                                    onExit = onExit,
                                    progress = progress,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Seconds, compared against showTime.
 */
private const val SKIP_DURATION = 5

/**
 * Color set passed to BannerTheme by the previews above.
 */
private val PreviewBannerColors = object : BannerColors {
    override val light = PreviewBannerColorsLight()
    override val dark = PreviewBannerColorsDark()
}

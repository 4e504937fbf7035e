/*
 * Shows a banner video through an ExoPlayer inside a PlayerView, with no player controls. The
 * player is built and starts preparing when first composed for a URL, a listener reports the first
 * rendered frame and any playback error, and the player is released when it leaves composition or
 * is replaced.
 */
package tv.alnera.banners.presentation.videoBanner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Plays the banner video without controls. onReady is told at the first rendered frame, onError
 * with the player's message when playback fails. The player is released when the view leaves.
 */
@Composable
internal fun BannerVideoPlayer(
    videoUrl: String,
    modifier: Modifier,
    onReady: () -> Unit,
    onError: (String) -> Unit,
) {
    val context = LocalContext.current
    // The listener is registered once per player, so it reads these updated states to always call
    // the latest lambdas the caller passed.
    val currentOnReady by rememberUpdatedState(onReady)
    val currentOnError by rememberUpdatedState(onError)
    // Keyed on videoUrl: a new URL builds a new player, and DisposableEffect(player) then disposes
    // of the old one and releases it.
    val player = remember(videoUrl) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(videoUrl))
            playWhenReady = true
            prepare()
        }
    }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onRenderedFirstFrame() {
                currentOnReady()
            }

            override fun onPlayerError(error: PlaybackException) {
                // Falls back to the error code's name when the exception carries no message.
                currentOnError(error.message ?: error.errorCodeName)
            }
        }
        player.addListener(listener)
        onDispose {
            // The listener is removed before release, so the released player keeps no reference to
            // this composition.
            player.removeListener(listener)
            player.release()
        }
    }
    AndroidView(
        modifier = modifier,
        factory = { viewContext ->
            PlayerView(viewContext).apply {
                useController = false
                // factory runs only once per view, so update sets the player again after the URL,
                // and with it the player, changes.
                this.player = player
            }
        },
        update = { view -> view.player = player },
    )
}

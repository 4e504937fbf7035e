package ru.welsavia.channelone.tv1player.mappers

import com.google.android.exoplayer2.Format
import ru.welsavia.channelone.tv1player.entities.Quality

/**
 * The track's height names it ("720p"); a track without a height is named by its bitrate.
 */
fun Format.toQuality(): Quality {
    val label = if (height != Format.NO_VALUE) "${height}p" else "${bitrate / 1024} kbps"
    return Quality(label, width, height, bitrate.toLong())
}

/*
 * Keeps an in-memory default quality preset, initially the automatic one, and labels a quality by
 * its bitrate band.
 */
package ru.welsavia.channelone.tv1player.util

import ru.welsavia.channelone.tv1player.entities.Quality

object QualitySettingRepo {

    /**
     * Bands: up to 614400 is low, up to 1228800 is medium, and anything above is high.
     */
    const val LOW_QUALITY_BITRATE = 614400
    const val HIGH_QUALITY_BITRATE = 1228800

    val autoQuality =  Quality (
        "Автоматически",
        0,
        0,
        -1L,
        true
    )

    /**
     * Held only in this object's memory and replaced through saveDefaultQualityPreset.
     */
    var savedQuality = autoQuality

    fun getSelectedQualityDescription(selectedQuality: Quality?): String {
        return when {
            // Null counts as high; for example, bitrate 1000000 fails this test and the next one,
            // giving the medium label.
            selectedQuality == null || selectedQuality.bitrate > HIGH_QUALITY_BITRATE -> {
                "высокое"
            }

            selectedQuality.bitrate <= LOW_QUALITY_BITRATE -> {
                "низкое"
            }

            selectedQuality.bitrate > LOW_QUALITY_BITRATE && selectedQuality.bitrate <= HIGH_QUALITY_BITRATE -> {
                "среднее"
            }

            else -> {
                "высокое"
            }
        }
    }

    fun saveDefaultQualityPreset(quality: Quality) {
        savedQuality = quality
    }
}

package ru.welsavia.channelone.tv1player.entities

import java.io.Serializable

/**
 * One video quality: its label, frame size and bitrate (bits per second). Low, Middle and High
 * are the bands the quality dialog offers. Qualities are equal when all their values are.
 */
open class Quality(
    val name: String,
    val width: Int,
    val height: Int,
    val bitrate: Long,
    val isAuto: Boolean = false
) : Serializable {

    class Low(name: String, width: Int, height: Int, bitrate: Long) :
        Quality(name, width, height, bitrate)

    class Middle(name: String, width: Int, height: Int, bitrate: Long) :
        Quality(name, width, height, bitrate)

    class High(name: String, width: Int, height: Int, bitrate: Long) :
        Quality(name, width, height, bitrate)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Quality) return false
        return name == other.name && width == other.width && height == other.height &&
                bitrate == other.bitrate && isAuto == other.isAuto
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + bitrate.hashCode()
        result = 31 * result + isAuto.hashCode()
        return result
    }

    override fun toString(): String =
        "Quality(name=$name, width=$width, height=$height, bitrate=$bitrate, isAuto=$isAuto)"
}

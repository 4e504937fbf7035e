/*
 * Holds one heartbeat URL, and its equality and hash depend only on that string.
 */
package ru.welsavia.channelone.tv1player.api.model

class OrbitTrackingData(
    val tnsHeartbeatUrl: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrbitTrackingData) return false

        if (tnsHeartbeatUrl != other.tnsHeartbeatUrl) return false

        return true
    }

    override fun hashCode(): Int {
        return tnsHeartbeatUrl.hashCode()
    }

    override fun toString(): String {
        return "OrbitTrackingData(tnsHeartbeatUrl=$tnsHeartbeatUrl)"
    }

    companion object {

        /**
         * Builds an instance whose URL is the empty string. Each call creates a new object, equal
         * to every other such instance.
         */
        fun createEmptyOrbitTrackingData() =
            OrbitTrackingData(tnsHeartbeatUrl = "")
    }
}

/*
 * Groups the restrictions endpoint settings, with value equality over all four properties and a
 * derived validity check.
 */
package ru.welsavia.channelone.tv1player.api.model

class RestrictionsApiInfo(
    val restrictionsApiUrl: String,
    val restrictionsApiUrls: List<String>,
    val restrictionsReplacementUrl: String,
    val restrictionsRefreshPeriod: Long
) {

    /**
     * True when either URL source is present: "" with [] gives false, but "" with [""] gives true,
     * because only the list size is checked. The replacement URL and refresh period are ignored.
     */
    val isValid: Boolean
        get() = restrictionsApiUrl.isNotEmpty() || restrictionsApiUrls.isNotEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RestrictionsApiInfo) return false

        if (restrictionsApiUrl != other.restrictionsApiUrl) return false
        if (restrictionsApiUrls != other.restrictionsApiUrls) return false
        if (restrictionsReplacementUrl != other.restrictionsReplacementUrl) return false
        if (restrictionsRefreshPeriod != other.restrictionsRefreshPeriod) return false

        return true
    }

    override fun hashCode(): Int {
        var result = restrictionsApiUrl.hashCode()
        result = 31 * result + restrictionsApiUrls.hashCode()
        result = 31 * result + restrictionsReplacementUrl.hashCode()
        // Long.hashCode folds the high and low 32 bits with xor, so large periods still contribute
        // to the hash.
        result = 31 * result + restrictionsRefreshPeriod.hashCode()
        return result
    }

    override fun toString(): String {
        return "RestrictionsApiInfo(" +
                "restrictionsApiUrl=$restrictionsApiUrl, " +
                "restrictionsApiUrls=$restrictionsApiUrls, " +
                "restrictionsReplacementUrl=$restrictionsReplacementUrl, " +
                "restrictionsRefreshPeriod=$restrictionsRefreshPeriod" +
                ")"
    }
}

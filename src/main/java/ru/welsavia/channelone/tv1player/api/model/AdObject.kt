/*
 * Closed set of ad configurations: Modern carries one ad server URL, and YandexInstream carries a
 * page id, an optional category and a parameter map. Both compare by value over all their fields,
 * with hashCode kept consistent with equals.
 */
package ru.welsavia.channelone.tv1player.api.model

sealed class AdObject {

    class Modern(
        val adServerUrl: String
    ) : AdObject() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Modern) return false

            if (adServerUrl != other.adServerUrl) return false

            return true
        }

        override fun hashCode(): Int {
            return adServerUrl.hashCode()
        }

        override fun toString(): String =
            "Modern(adServerUrl=$adServerUrl)"
    }

    class YandexInstream(
        val yandexAdsNetworkPageId: String,
        val yandexAdsNetworkCategory: String?,
        val yandexAdsNetworkParams: HashMap<String, String>,
    ) : AdObject() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is YandexInstream) return false

            if (yandexAdsNetworkPageId != other.yandexAdsNetworkPageId) return false
            if (yandexAdsNetworkCategory != other.yandexAdsNetworkCategory) return false
            // HashMap equality compares entries regardless of insertion order.
            if (yandexAdsNetworkParams != other.yandexAdsNetworkParams) return false

            return true
        }

        /**
         * Uses the usual 31-multiplier fold, with 0 for a null category. For example, a page id
         * hashing to 1, a null category and empty params give 31 * 1 + 0 = 31, then 31 * 31 + 0 =
         * 961.
         */
        override fun hashCode(): Int {
            var result = yandexAdsNetworkPageId.hashCode()
            result = 31 * result + (yandexAdsNetworkCategory?.hashCode() ?: 0)
            result = 31 * result + yandexAdsNetworkParams.hashCode()
            return result
        }

        override fun toString(): String =
            "YandexInstream(yandexAdsNetworkPageId=$yandexAdsNetworkPageId, " +
                    "yandexAdsNetworkCategory=$yandexAdsNetworkCategory, " +
                    "yandexAdsNetworkParams=$yandexAdsNetworkParams)"
    }
}

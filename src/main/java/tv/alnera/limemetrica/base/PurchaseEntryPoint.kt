/*
 * Describes where a purchase flow was opened from, as a fixed entryPoint string plus a details()
 * list of extra levels. Cases grouped under SubsScreen share one entryPoint and differ only by a
 * one-word detail. The other cases build their details from the data they carry. Sealed
 * Serializable values can travel through Java serialization.
 */
package tv.alnera.limemetrica.base

import java.io.Serializable

sealed interface PurchaseEntryPoint : Serializable {

    val entryPoint: String

    /**
     * The default is empty, so a case that does not override this reports only its entryPoint.
     */
    fun details(): List<String> = emptyList()

    sealed interface SubsScreen : PurchaseEntryPoint {
        // Every SubsScreen object reports "subs_screen", so they are told apart only by details,
        // e.g. Tabbar gives ["tabbar"].
        override val entryPoint: String get() = "subs_screen"

        data object Tabbar : SubsScreen {
            override fun details(): List<String> = listOf("tabbar")
        }

        // SubsScreen.AdBlock gives entryPoint "subs_screen" with detail "ad_block", while the
        // top-level AdBlock uses "ad_block" as the entryPoint itself.
        data object AdBlock : SubsScreen {
            override fun details(): List<String> = listOf("ad_block")
        }

        data object SubsList : SubsScreen {
            override fun details(): List<String> = listOf("subs_list")
        }

        data object Push : SubsScreen {
            override fun details(): List<String> = listOf("push")
        }

        data object Quality : SubsScreen {
            override fun details(): List<String> = listOf("quality")
        }

        data object Sidebar : SubsScreen {
            override fun details(): List<String> = listOf("sidebar")
        }

        data object Feed : SubsScreen {
            override fun details(): List<String> = listOf("feed")
        }

        data object Banner : SubsScreen {
            override fun details(): List<String> = listOf("banner")
        }
    }

    data class AdBlock(
        val blockType: AdBlockType,
        val blockId: String,
    ) : PurchaseEntryPoint {
        override val entryPoint: String get() = "ad_block"

        /**
         * Always exactly one element, built by joinLevels from the block type's value and the
         * block id.
         */
        override fun details(): List<String> =
            listOf(joinLevels(blockType.value, blockId))
    }

    data class Banner(
        val lastBanner: LastViewedBanner?,
    ) : PurchaseEntryPoint {
        override val entryPoint: String get() = "banner"

        /**
         * The nullable banner is passed straight to bannerLevels, which builds the whole list.
         */
        override fun details(): List<String> = bannerLevels(lastBanner)
    }

    data class Feed(val titleId: Int?) : PurchaseEntryPoint {
        override val entryPoint: String get() = "feed"

        /**
         * A null titleId gives an empty list, and 42 gives ["42"].
         */
        override fun details(): List<String> =
            listOfNotNull(titleId?.toString())
    }

    data class Search(val query: String) : PurchaseEntryPoint {
        override val entryPoint: String get() = "search"

        /**
         * A blank query such as "  " gives an empty list instead of a blank entry. Promocode,
         * Quality and VodCard follow the same rule.
         */
        override fun details(): List<String> =
            listOfNotNull(query.takeIf { it.isNotBlank() })
    }

    data class Push(val campaignId: String? = null) : PurchaseEntryPoint {
        override val entryPoint: String get() = "push"

        /**
         * campaignId defaults to null, and both null and blank values give an empty list.
         */
        override fun details(): List<String> =
            listOfNotNull(campaignId?.takeIf { it.isNotBlank() })
    }

    data class Promocode(val code: String) : PurchaseEntryPoint {
        override val entryPoint: String get() = "promocode"

        override fun details(): List<String> =
            listOfNotNull(code.takeIf { it.isNotBlank() })
    }

    data class Quality(val requestedQuality: String) : PurchaseEntryPoint {
        override val entryPoint: String get() = "quality"

        override fun details(): List<String> =
            listOfNotNull(requestedQuality.takeIf { it.isNotBlank() })
    }

    data class ChannelList(
        val channelId: Long,
        val isDemo: Boolean = false,
    ) : PurchaseEntryPoint {
        /**
         * isDemo only switches the entryPoint. A channelId of 7 still gives details ["7"] in both
         * cases.
         */
        override val entryPoint: String
            get() = if (isDemo) "channel_list_demo" else "channel_list"

        override fun details(): List<String> =
            listOf(channelId.toString())
    }

    data class VodCard(val contentId: String) : PurchaseEntryPoint {
        override val entryPoint: String get() = "vod_card"

        override fun details(): List<String> =
            listOfNotNull(contentId.takeIf { it.isNotBlank() })
    }

    data class CascadeOffer(
        val step: Int,
    ) : PurchaseEntryPoint {
        override val entryPoint: String get() = "cascade_offer"

        /**
         * The step is always reported as its decimal string, even when it is 0 or negative.
         */
        override fun details(): List<String> =
            listOf(step.toString())
    }
}

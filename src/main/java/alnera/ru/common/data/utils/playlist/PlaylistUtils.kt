/*
 * Flattens channels and categories into one list, where each category header is followed by its
 * channels. The order follows categoryData first and then channelData.
 */
package alnera.ru.common.data.utils.playlist

import alnera.ru.common.domain.models.playlist.CategoryData
import alnera.ru.common.domain.models.playlist.ChannelCategoryData
import alnera.ru.common.domain.models.playlist.ChannelData

object PlaylistUtils {

    fun toChannelAndCategoryData(
        channelData: List<ChannelData>,
        categoryData: List<CategoryData>
    ): List<ChannelCategoryData> {
        val resultList = mutableListOf<ChannelCategoryData>()

        categoryData.forEach { category ->
            val bufferChannels = channelData.filter { it.categoryId == category.id }
            // Categories with no channels get no header, and channels whose categoryId matches no
            // category never appear.
            if (bufferChannels.isNotEmpty()) {
                resultList.add(ChannelCategoryData.Category(category))
                resultList.addAll(
                    bufferChannels.map { ChannelCategoryData.Channel(it) }
                )
            }
        }
        return resultList
    }
}

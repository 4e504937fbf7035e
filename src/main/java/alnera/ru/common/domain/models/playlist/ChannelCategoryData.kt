/*
 * One row of the flattened playlist: a category header or a channel under it.
 */
package alnera.ru.common.domain.models.playlist

sealed class ChannelCategoryData {

    data class Category(val category: CategoryData) : ChannelCategoryData()

    data class Channel(val channel: ChannelData) : ChannelCategoryData()
}

/*
 * Converts playlist records between layers: parsed network responses become database entities, and
 * entities become domain models. Lists are mapped element by element in their original order, and
 * pack id collections are stored as JSON array text. Demo channels carry an access end time that
 * is scaled by 1000 on the way in and turned into minutes and seconds remaining on the way out.
 */
package alnera.ru.common.data.utils.playlist

import alnera.ru.common.data.api.request.playlist.CategoryParser
import alnera.ru.common.data.api.request.playlist.ChannelsParser
import alnera.ru.common.data.api.request.playlist.DemoChannelParser
import alnera.ru.common.data.database.entities.playlist.ChannelEntity
import alnera.ru.common.data.database.entities.playlist.DemoChannelEntity
import alnera.ru.common.data.database.entities.playlist.FavouriteChannelEntity
import alnera.ru.common.data.database.entities.playlist.PlaylistCategoryEntity
import alnera.ru.common.domain.models.playlist.CategoryData
import alnera.ru.common.domain.models.playlist.ChannelData
import alnera.ru.common.domain.models.playlist.DemoChannelData
import alnera.ru.common.domain.models.playlist.FavouriteChannelData
import alnera.ru.common.domain.models.playlist.TimeDurationData
import org.json.JSONArray
import java.util.concurrent.TimeUnit

/**
 * Copies a parsed demo channel into its entity. packsId is stored as JSON array text, and
 * accessTill and nextAccess are multiplied by 1000 so that calculateTheRemainingTime can read
 * accessTimeEnd back as milliseconds.
 */
fun DemoChannelParser.mapToDemoChannelEntity(): DemoChannelEntity {
    return DemoChannelEntity(
        channelId = channelId,
        channelName = channelName,
        isPublic = isPublic,
        image = image,
        dayArchive = dayArchive,
        packsId = JSONArray(packsId).toString(),
        category = category,
        isDemo = isDemo,
        isFavorite = isFavorite,
        timeZone = timeZone,
        index = index,
        stream = stream,
        streamSound = streamSound,
        streamArchive = streamArchive,
        accessTimeEnd = accessTill * 1000,
        nextAccess = nextAccess * 1000
    )
}


/**
 * Returns the time left until accessTimeEnd as whole minutes and leftover seconds, measured from
 * the device clock shifted back by timeDiff milliseconds. Zero means no end is set and gives (0,
 * 0), as does an end that has already passed. Example: accessTimeEnd 1_000_125_000 with now minus
 * timeDiff at 1_000_000_000 gives 125 seconds, so (2, 5).
 */
fun calculateTheRemainingTime(accessTimeEnd: Long, timeDiff: Long): TimeDurationData {
    return if (accessTimeEnd.toInt() == 0) {
        TimeDurationData(0, 0)
    } else {
        val accessTimePlusStartTime = TimeUnit.MILLISECONDS.toSeconds(accessTimeEnd)
        val systemTime = System.currentTimeMillis()
        // Both times are truncated to whole seconds before subtracting, so the result can differ
        // by one second from an exact millisecond difference.
        val requestTime = TimeUnit.MILLISECONDS.toSeconds(systemTime - timeDiff)
        val second = accessTimePlusStartTime - requestTime
        val secondsPerMinute = 60
        if (second > 0) {
            TimeDurationData((second / secondsPerMinute).toInt(), (second % secondsPerMinute).toInt())
        } else {
            TimeDurationData(0, 0)
        }
    }
}

/**
 * timeDiff defaults to zero, which measures the remaining time against the unshifted device clock;
 * timeZone is narrowed to Int.
 */
fun DemoChannelEntity.mapToDemoChannelData(timeDiff: Long = 0): DemoChannelData {
    return DemoChannelData(
        channelId = channelId,
        channelName = channelName,
        category = category,
        stream = stream,
        image = image,
        isDemo = isDemo,
        isPublic = isPublic,
        timeZone = timeZone.toInt(),
        tvDemoObject = calculateTheRemainingTime(accessTimeEnd, timeDiff)
    )
}

// Category
fun List<CategoryParser>.mapToCategoryEntity(): List<PlaylistCategoryEntity> {
    return map { parser ->
        PlaylistCategoryEntity(
            id = parser.id,
            nameRu = parser.nameRu,
            identifier = parser.identifier,
            icon = parser.icon,
            sort = parser.sort
        )
    }
}

fun PlaylistCategoryEntity.mapToCategoryData(): CategoryData {
    // A missing nameRu becomes an empty string, so the domain model never holds a null name.
    return CategoryData(
        id = id,
        nameRu = nameRu ?: "",
        identifier = identifier,
        icon = icon,
        sort = sort
    )
}

fun List<PlaylistCategoryEntity>.mapListToCategoryData(): List<CategoryData> {
    return this.map { entity ->
        entity.mapToCategoryData()
    }
}

// Channel
fun ChannelsParser.mapToChannelEntity(): ChannelEntity {
    // Does the same field copy as the demo mapper but without the access times; packsId is again
    // stored as JSON array text.
    return ChannelEntity(
        channelId = channelId,
        channelName = channelName,
        isPublic = isPublic,
        image = image,
        sort = sort,
        dayArchive = dayArchive,
        packsId = JSONArray(packsId).toString(),
        category = category,
        isDemo = isDemo,
        isFavorite = isFavorite,
        timeZone = timeZone,
        index = index,
        stream = stream,
        streamSound = streamSound,
        streamArchive = streamArchive
    )
}

fun List<ChannelsParser>.mapListToChannelEntity(): List<ChannelEntity> {
    return this.map { parser ->
        parser.mapToChannelEntity()
    }
}

/**
 * category becomes categoryId, which PlaylistUtils matches against CategoryData.id to group
 * channels.
 */
fun ChannelEntity.mapToChannelModel(): ChannelData {
    return ChannelData(
        channelId = channelId,
        channelName = channelName,
        categoryId = category,
        stream = stream,
        image = image,
        isDemo = isDemo,
        isPublic = isPublic,
        timeZone = timeZone.toInt(),
        isFavorite = isFavorite
    )
}

fun List<ChannelEntity>.mapListToChannelModel(): List<ChannelData> {
    return this.map { entity ->
        entity.mapToChannelModel()
    }
}

fun List<Long>.mapToListFavouriteChannelEntity(): List<FavouriteChannelEntity> {
    // Each id's position is its index in the list, so the input order decides the favourites
    // order. A repeated id gets one entity per occurrence.
    return this.mapIndexed { index, id ->
        FavouriteChannelEntity(
            favChannelId = id,
            position = index
        )
    }
}

fun FavouriteChannelData.mapToFavouriteChannelEntity(): FavouriteChannelEntity {
    return FavouriteChannelEntity(
        favChannelId = this.favChannelId,
        position = this.position
    )
}

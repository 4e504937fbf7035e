/*
 * Converts SSAI content data between three forms: the parsed network object, the domain SsaiData,
 * and a JSON string kept in EpgEntity.ssai. The list fields category, tags and genre are joined
 * with ", " on the way in, so they are stored and read back as single strings. toJsonString writes
 * the stored form and toSsaiDataOrNull reads it back, with both sides using the same key
 * constants.
 */
package alnera.ru.common.data.utils.epg

import alnera.ru.common.data.api.request.epg.SsaiParser
import alnera.ru.common.domain.models.epg.SsaiData
import org.json.JSONObject

private const val CHANNEL = "channel"
private const val ID = "id"
private const val TITLE = "title"
private const val EPISODE = "episode"
private const val SEASON = "season"
private const val CATEGORY = "category"
private const val TAGS = "tags"
private const val GENRE = "genre"
private const val LANG = "lang"
private const val RATING = "rating"

fun SsaiParser.toSsaiData(): SsaiData {
    val data = this
    val content = data.content
    // A missing content block leaves every content field null; only channel is still taken.
    return SsaiData(
        channel = data.channel,
        contentId = content?.id,
        title = content?.title,
        episode = content?.episode,
        season = content?.season,
        category = content?.category?.joinToString(separator = ", "),
        tags = content?.tags?.joinToString(separator = ", "),
        genre = content?.genre?.joinToString(separator = ", "),
        lang = content?.lang,
        rating = content?.rating
    )
}

fun SsaiData.toJsonString(): String {
    // putOpt skips null values, so absent fields leave no key in the JSON.
    return JSONObject()
        .putOpt(CHANNEL, this.channel)
        .putOpt(ID, this.contentId)
        .putOpt(TITLE, this.title)
        .putOpt(EPISODE, this.episode)
        .putOpt(SEASON, this.season)
        .putOpt(CATEGORY, this.category)
        .putOpt(TAGS, this.tags)
        .putOpt(GENRE, this.genre)
        .putOpt(LANG, this.lang)
        .putOpt(RATING, this.rating)
        .toString()
}

fun String?.toSsaiDataOrNull(): SsaiData? {
    // An empty or null string, or text that JSONObject cannot parse, gives null rather than an
    // exception.
    if (this.isNullOrEmpty()) return null

    val json = try {
        JSONObject(this)
    } catch (e: Exception) {
        return null
    }

    return SsaiData(
        channel = json.getStringOrNull(CHANNEL),
        contentId = json.getStringOrNull(ID),
        title = json.getStringOrNull(TITLE),
        episode = json.getStringOrNull(EPISODE),
        season = json.getStringOrNull(SEASON),
        category = json.getStringOrNull(CATEGORY),
        tags = json.getStringOrNull(TAGS),
        genre = json.getStringOrNull(GENRE),
        lang = json.getStringOrNull(LANG),
        rating = json.getStringOrNull(RATING)
    )
}

private fun JSONObject.getStringOrNull(key: String): String? {
    // A missing key and an explicit JSON null both give null; a number is returned as its string
    // form.
    return if (this.has(key) && !this.isNull(key)) {
        this.optString(key)
    } else {
        null
    }
}

/*
 * Holds one programme entry from a JSON response, binding each property to its snake_case key
 * through Moshi.
 */
package alnera.ru.common.data.api.request.epg

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter fills omitted keys from the defaults below, while a missing key for a
 * non-null property without a default, such as id or video_url, makes parsing throw
 * JsonDataException. Only title is a var, so it alone can be reassigned after parsing.
 */
@JsonClass(generateAdapter = true)
data class EpgDataParser(
    @Json(name = "id") val id: Long,
    @Json(name = "epg_id") val epgId: Long,
    @Json(name = "timestart") val timeStart: Long,
    @Json(name = "timestop") val timeStop: Long,
    @Json(name = "title") var title: String,
    @Json(name = "sub_title") val subTitle: String? = "",
    @Json(name = "desc") val description: String,
    @Json(name = "cdnvideo") val cdnVideo: Int,
    @Json(name = "rating") val rating: Int? = null,
    @Json(name = "video_url") val videoUrl: String,
    @Json(name = "mskdatetimestart") val mskDateTimeStart: String = "",
    @Json(name = "usrdatetimestart") val usrDateTimeStart: String = "",
    @Json(name = "ddiff") val dayDiff: Int = 0,
    @Json(name = "preview") val preview: String? = null,
    @Json(name = "ad_category_code") val adCategoryCode: String? = null,
    @Json(name = "category") val category: List<String> = emptyList(),
    @Json(name = "ssai") val ssai: SsaiParser? = null,
)

// The EPG backend: a channel's programmes for the days around today, laid out from the daily
// schedule of epg-schedule.json in the asked time zone, with SSAI content for the asked language.
package stubs.server

import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

fun epgRoutes(server: StubServer) {
    server.route("/api/v4/epg/(\\d+)") { request, match ->
        val channelId = match.groupValues[1].toLong()
        val tz = request.query["tz"]?.toIntOrNull() ?: 0
        val lang = request.query["lang"].orEmpty().ifEmpty { "ru" }
        @Suppress("UNCHECKED_CAST")
        val file = readData("epg-schedule.json") as Map<String, Any?>
        @Suppress("UNCHECKED_CAST")
        val schedule = (file["channels"] as Map<String, Any?>)[channelId.toString()] as List<Map<String, Any?>>?
            ?: return@route Response(404, "{\"error\":\"no epg for channel $channelId\"}")
        val zone = ZoneOffset.ofHours(tz)
        val moscow = ZoneOffset.ofHours(3)
        val today = LocalDate.now(zone)
        val stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val days = (-(file["days_back"] as Long)..(file["days_ahead"] as Long)).map { shift ->
            val day = today.plusDays(shift)
            // Every day gets the same schedule items at the same local times in the asked offset,
            // so the days differ only in their date.
            val data = schedule.mapIndexed { i, item ->
                val start = day.atTime(LocalTime.parse(item["start"] as String)).toEpochSecond(zone)
                val stop = start + (item["minutes"] as Long) * 60
                val id = channelId * 1_000_000 + day.dayOfYear * 100 + i
                @Suppress("UNCHECKED_CAST")
                val ssai = item["ssai"] as Map<String, Any?>?
                mapOf(
                    "id" to id,
                    "epg_id" to id,
                    "timestart" to start,
                    "timestop" to stop,
                    "title" to item["title"],
                    "sub_title" to item["sub_title"],
                    "desc" to item["desc"],
                    "cdnvideo" to 0,
                    "rating" to item["rating"],
                    "video_url" to request.absolute("/archive/$channelId/$start.m3u8"),
                    "mskdatetimestart" to Instant.ofEpochSecond(start).atOffset(moscow).format(stamp),
                    "usrdatetimestart" to Instant.ofEpochSecond(start).atOffset(zone).format(stamp),
                    "ddiff" to shift,
                    "preview" to request.absolute("/previews/$channelId/$i.jpg"),
                    "ad_category_code" to item["ad_code"],
                    "category" to item["category"],
                    "ssai" to ssai?.let {
                        mapOf(
                            "channel" to channelId.toString(),
                            "content" to mapOf(
                                "id" to id.toString(),
                                "title" to item["title"],
                                "episode" to item["sub_title"],
                                "season" to it["season"],
                                "category" to item["category"],
                                "tags" to it["tags"],
                                "genre" to it["genre"],
                                "lang" to (it["lang"] ?: lang),
                                "rating" to "${item["rating"]}+",
                            )
                        )
                    },
                )
            }
            mapOf(
                "date" to day.toString(),
                "date_title" to day.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.forLanguageTag(lang)),
                "data" to data,
            )
        }
        Response(200, toJson(mapOf("epg" to if (schedule.isEmpty()) emptyList() else days)))
    }
}

// The player SDK's backend: remote config (JSON-RPC), orbits, stream list and HLS session, the live
// HLS stream itself, restrictions (blackouts) with a replacement stream, ads (ad list and VAST),
// ad injection schedule, EPG and tracking pixels. Every address in an answer points back at the
// server the request came to; times are computed from the clock.
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

private const val SEGMENT_SEC = 6

fun playerSdkRoutes(server: StubServer) {
    val sessions = ConcurrentHashMap.newKeySet<String>()
    val gson = Gson()
    fun base(request: Request) = "http://" + (request.headers["host"] ?: server.url.removePrefix("http://"))
    fun json(name: String, request: Request): JsonElement = JsonParser.parseString(StubServer.data(name).readText()
        .replace("{{base}}", base(request)).replace("{{host}}", base(request).removePrefix("http://")))
    fun ok(body: JsonElement) = Response(200, gson.toJson(body))
    val notFound = Response(404, "{\"error\":\"not found\"}")
    val forbidden = Response(403, "{\"error\":\"no session\"}")

    /** Epoch seconds of a "HH:mm" time of today (UTC); "24:00" is the end of the day. */
    fun todayTs(time: String): Long {
        val day = LocalDate.now(ZoneOffset.UTC).atStartOfDay().toEpochSecond(ZoneOffset.UTC)
        return if (time == "24:00") day + 86400 else day + LocalTime.parse(time).toSecondOfDay()
    }

    server.route("/playersdk/config/(\\w+)") { request, match ->
        val config = json("playersdk-config.json", request).asJsonObject[match.groupValues[1]]
            ?: return@route notFound
        ok(JsonObject().apply {
            addProperty("jsonrpc", "2.0")
            addProperty("id", request.query["id"] ?: "1")
            add("result", JsonObject().apply { add("config", config) })
        })
    }

    server.route("/playersdk/orbits") { request, _ ->
        val base = base(request)
        ok(JsonArray().apply {
            json("playersdk-orbits.json", request).asJsonArray.map { it.asJsonObject }.forEach { orbit ->
                val name = orbit["name"].asString
                add(JsonObject().apply {
                    add("title", orbit["title"])
                    add("timezones", orbit["timezones"])
                    add("region_iso_code", orbit["region_iso_code"])
                    add("geo_name_ids", orbit["geo_name_ids"])
                    addProperty("streams_api_url", "$base/playersdk/streams/$name")
                    addProperty("epg_api_url", "$base/playersdk/epg/$name")
                    addProperty("restrictions_api_url", "$base/playersdk/restrictions/$name")
                    addProperty("ad_injections_url", "$base/playersdk/adinjections/$name")
                    addProperty("tns_heartbeat_url", "$base/playersdk/track/tns?orbit=$name")
                })
            }
        })
    }

    // Stream list of an orbit: its HLS address on the CDN the request names, else on the one the
    // client fills in ({{cdn_domain}}).
    server.route("/playersdk/streams/(\\w+)") { request, match ->
        val orbit = match.groupValues[1]
        val info = json("playersdk-streams.json", request).asJsonObject[orbit]?.asJsonObject ?: return@route notFound
        ok(info.deepCopy().apply {
            remove("variants")
            val cdn = request.query["cdn_domain"] ?: "{{cdn_domain}}"
            add("hls", JsonArray().apply { add("http://$cdn/playersdk/live/$orbit/index.m3u8") })
        })
    }

    server.route("/playersdk/session") { _, _ ->
        val session = UUID.randomUUID().toString().replace("-", "")
        sessions.add(session)
        ok(JsonObject().apply { addProperty("s", session) })
    }

    // Live HLS: a master playlist of the orbit's quality variants, each a sliding window of three
    // segments numbered by the clock; everything needs a session.
    server.route("/playersdk/live/(\\w+)/(\\w+)\\.m3u8") { request, match ->
        val session = request.query["s"]
        if (session == null || session !in sessions) return@route forbidden
        val stream = json("playersdk-streams.json", request).asJsonObject[match.groupValues[1]]?.asJsonObject
            ?: return@route notFound
        val variants = stream["variants"].asJsonArray.map { it.asJsonObject }
        val variant = match.groupValues[2]
        val sequence = System.currentTimeMillis() / 1000 / SEGMENT_SEC
        Response(200, buildString {
            append("#EXTM3U\n#EXT-X-VERSION:3\n")
            if (variant == "index") {
                variants.forEach {
                    append("#EXT-X-STREAM-INF:BANDWIDTH=${it["bandwidth"].asInt},RESOLUTION=${it["resolution"].asString},CODECS=\"avc1.42c00d\"\n")
                    append("${it["name"].asString}.m3u8?s=$session\n")
                }
                return@buildString
            }
            if (variants.none { it["name"].asString == variant }) return@route notFound
            append("#EXT-X-TARGETDURATION:$SEGMENT_SEC\n#EXT-X-MEDIA-SEQUENCE:$sequence\n")
            for (n in sequence until sequence + 3) append("#EXTINF:$SEGMENT_SEC.0,\nseg/$variant-$n.ts?s=$session\n")
        }, "application/vnd.apple.mpegurl")
    }

    server.route("/playersdk/live/(\\w+)/seg/(\\w+)-(\\d+)\\.ts") { request, _ ->
        if (request.query["s"] !in sessions) return@route forbidden
        Response(200, StubServer.data("playersdk-segment.ts").readBytes(), "video/mp2t")
    }

    // The replacement stream shown during a blackout: a short finished playlist, no session.
    server.route("/playersdk/blackout/index.m3u8") { _, _ ->
        Response(200, "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$SEGMENT_SEC\n#EXT-X-PLAYLIST-TYPE:VOD\n" +
            "#EXTINF:$SEGMENT_SEC.0,\n/playersdk/media/blackout.ts\n#EXT-X-ENDLIST\n", "application/vnd.apple.mpegurl")
    }

    server.route("/playersdk/media/(\\w+)\\.ts") { _, _ ->
        Response(200, StubServer.data("playersdk-segment.ts").readBytes(), "video/mp2t")
    }

    // Blackouts of an orbit: its daily windows as today's periods.
    server.route("/playersdk/restrictions/(\\w+)") { request, match ->
        val windows = json("playersdk-restrictions.json", request).asJsonObject[match.groupValues[1]]
            ?: return@route notFound
        ok(JsonObject().apply {
            add("restrictions", JsonArray().apply {
                windows.asJsonArray.map { it.asJsonObject }.forEach { window ->
                    add(JsonObject().apply {
                        addProperty("begin_ts", todayTs(window["from"].asString))
                        addProperty("end_ts", todayTs(window["to"].asString))
                        add("region_iso_codes", window["region_iso_codes"] ?: JsonArray())
                        add("geo_name_ids", window["geo_name_ids"] ?: JsonArray())
                    })
                }
            })
        })
    }

    server.route("/playersdk/epg/(\\w+)") { request, match ->
        val programmes = json("playersdk-epg.json", request).asJsonObject[match.groupValues[1]]
            ?: return@route notFound
        ok(JsonArray().apply {
            programmes.asJsonArray.map { it.asJsonObject }.forEach { programme ->
                add(programme.deepCopy().apply {
                    addProperty("begin_ts", todayTs(remove("from").asString))
                    addProperty("end_ts", todayTs(remove("to").asString))
                })
            }
        })
    }

    // Ad windows of the orbit's stream: none are scheduled.
    server.route("/playersdk/adinjections/(\\w+)") { request, match ->
        if (json("playersdk-streams.json", request).asJsonObject[match.groupValues[1]] == null) return@route notFound
        ok(JsonArray())
    }

    // Ad list of a config: each roll kind's VAST addresses.
    server.route("/playersdk/ads/(\\w+)") { request, match ->
        val ads = json("playersdk-ads.json", request).asJsonObject[match.groupValues[1]]?.asJsonObject
            ?: return@route notFound
        val base = base(request)
        ok(JsonObject().apply {
            add("ad_list", JsonObject().apply {
                ads.entrySet().forEach { (kind, positions) ->
                    add(kind, JsonArray().apply {
                        positions.asJsonArray.forEach { add("$base/playersdk/vast/${it.asString}") }
                    })
                }
            })
        })
    }

    server.route("/playersdk/vast/(\\w+)") { request, match ->
        val position = match.groupValues[1]
        val adId = "$position-${System.currentTimeMillis() / 1000}"
        Response(200, StubServer.data("playersdk-vast.xml").readText()
            .replace("{{base}}", base(request)).replace("{{position}}", position).replace("{{ad_id}}", adId),
            "application/xml; charset=utf-8")
    }

    // Tracking pixels (heartbeats, events, ad tracking): recorded in server.requests.
    server.route("/playersdk/track/(\\w+)") { _, _ -> Response(204, ByteArray(0), "image/gif") }
}

// The data backend: config, playlists of both app stacks, single and demo channels, popular channels.
// Answers are computed from data-channels.json, data-categories.json, data-regions.json,
// data-config.json and data-info-banner.json with the request's time zone, region, limit, channel id and category.
package stubs.server

import com.squareup.moshi.Moshi
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

private val moshi = Moshi.Builder().build()
private val anyAdapter = moshi.adapter(Any::class.java)

/** Reads a data file as maps/lists, whole numbers as Long. */
@Suppress("UNCHECKED_CAST")
fun readData(name: String): Any? = normalize(anyAdapter.fromJson(StubServer.data(name).readText()))

private fun normalize(value: Any?): Any? = when (value) {
    is Double -> if (value == Math.floor(value) && !value.isInfinite()) value.toLong() else value
    is Map<*, *> -> value.entries.associate { it.key.toString() to normalize(it.value) }
    is List<*> -> value.map { normalize(it) }
    else -> value
}

fun toJson(value: Any?): String = anyAdapter.toJson(value)

@Suppress("UNCHECKED_CAST")
private fun channels() = readData("data-channels.json") as List<Map<String, Any?>>

@Suppress("UNCHECKED_CAST")
private fun categories() = readData("data-categories.json") as List<Map<String, Any?>>

/** Absolute URL on this server for a path of the data files. */
fun Request.absolute(path: String): String = "http://${headers["host"] ?: "localhost"}$path"

private fun Map<String, Any?>.long(key: String) = (this[key] as Number).toLong()

@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.longs(key: String) = (this[key] as List<Number>).map { it.toLong() }

/** A channel is seen in a region when it lists no regions or lists that one. */
private fun Map<String, Any?>.inRegion(region: Int?) = longs("regions").let { it.isEmpty() || region?.toLong() in it }

private fun nowSeconds() = System.currentTimeMillis() / 1000

/** A channel in the form of the Flow stack's ChannelsParser. */
private fun flowChannel(request: Request, channel: Map<String, Any?>, index: Int, tz: Int) = mapOf(
    "id" to channel.long("id"),
    "name" to channel["name"],
    "is_public" to channel["is_public"],
    "image" to request.absolute(channel["image"] as String),
    "sort" to index + 1,
    "day_archive" to channel["day_archive"],
    "packs_id" to channel["packs_id"],
    "category" to channel.longs("categories").first(),
    "is_demo" to (channel.long("demo_seconds") > 0),
    "is_favorite" to false,
    "tz" to tz,
    "index" to index,
    "stream" to request.absolute(channel["stream"] as String),
    "stream_sound" to request.absolute((channel["stream"] as String).replace("index", "sound")),
    "stream_archive" to if (channel.long("day_archive") > 0) request.absolute((channel["stream"] as String).replace("index", "archive")) else "",
)

/** A channel in the form of the Rx stack's ChannelData (property names, StreamData object). */
private fun rxChannel(request: Request, channel: Map<String, Any?>, index: Int, tz: Int, region: Int) = mapOf(
    "id" to channel.long("id").toString(),
    "ruName" to channel["name"],
    "address" to request.absolute(channel["stream"] as String),
    "sortIndex" to index,
    "access" to if (channel["is_public"] == true) 1 else 0,
    "number" to (channel["number"] ?: index + 1).toString(),
    "image" to request.absolute(channel["image"] as String),
    "isForeign" to false,
    "regionCode" to if (channel.longs("regions").isEmpty()) 0 else region,
    "sort" to index + 1,
    "drmStatus" to 0,
    "isFederal" to channel.longs("regions").isEmpty(),
    "useForeignPlayer" to false,
    "owner" to channel["owner"],
    "categories" to channel["categories"],
    "valvoroEventsUrl" to request.absolute("/analytics/tracking/${channel.long("id")}"),
    "hasEpg" to channel["has_epg"],
    "streamTimeZone" to tz,
    "withUrlSound" to true,
    "foreignPlayerKey" to 0,
    "foreignPlayer" to null,
    "isValvoro" to false,
    "stream" to mapOf(
        "common" to request.absolute(channel["stream"] as String),
        "sound" to request.absolute((channel["stream"] as String).replace("index", "sound")),
        "cdn" to null,
        "archive" to if (channel.long("day_archive") > 0) request.absolute((channel["stream"] as String).replace("index", "archive")) else null,
    ),
    "favSort" to 0,
    "fav" to false,
    "dayArchive" to channel["day_archive"],
    "withArchive" to (channel.long("day_archive") > 0),
    "firstViewedChannelIsAllowed" to (channel["first_viewed_allowed"] != false),
)

fun dataRoutes(server: StubServer) {
    // First request time of each demo channel on this server: its access window runs demo_seconds from there.
    val demoStarts = ConcurrentHashMap<Long, Long>()

    // Config: the region asked for, the regions and categories of the data files, the server's clock.
    server.route("/api/v4/config") { request, _ ->
        @Suppress("UNCHECKED_CAST")
        val config = (readData("data-config.json") as Map<String, Any?>).toMutableMap()
        @Suppress("UNCHECKED_CAST")
        val regions = readData("data-regions.json") as List<Map<String, Any?>>
        val regionCode = request.query["region"]?.toLongOrNull() ?: 0L
        val region = regions.firstOrNull { it.long("code") == regionCode } ?: regions.first()
        config["regions"] = regions.map { mapOf("code" to it["code"], "name" to it["name"]) }
        config["region"] = mapOf("name" to region["name"], "region_iso" to region["region_iso"])
        config["categories"] = categories().map {
            mapOf("id" to it["id"], "identifier" to it["identifier"], "ru_name" to it["name_ru"],
                "en_name" to it["name_en"], "sort" to it["sort"], "type" to it["type"], "icon" to it["icon"])
        }
        config["lime_events_url"] = request.absolute(config["lime_events_url"] as String)
        config["yandex_sdk_url"] = request.absolute(config["yandex_sdk_url"] as String)
        @Suppress("UNCHECKED_CAST")
        config["docs"] = (config["docs"] as Map<String, Any?>).mapValues { request.absolute(it.value as String) }
        config["hashsum"] = MessageDigest.getInstance("MD5").digest(toJson(config).toByteArray())
            .joinToString("") { "%02x".format(it) }
        config["current_time"] = mapOf("timestamp" to nowSeconds())
        Response(200, toJson(config))
    }

    // Playlist. The Flow stack (PlaylistService) asks with tz and limit (0 = all channels); the Rx stack
    // (PlaylistApi) asks with tz and region and reads the PlaylistData form, with the config's activation dates.
    server.route("/api/v4/playlist") { request, _ ->
        val tz = request.query["tz"]?.toIntOrNull() ?: 0
        val limit = request.query["limit"]?.toIntOrNull()
        val region = request.query["region"]?.toIntOrNull()
        val all = channels().filter { it.inRegion(region) }
        val validTo = nowSeconds() + 3600
        @Suppress("UNCHECKED_CAST")
        val config = readData("data-config.json") as Map<String, Any?>
        if (limit != null) {
            val list = if (limit > 0) all.take(limit) else all
            Response(200, toJson(mapOf(
                "channels" to list.mapIndexed { i, c -> flowChannel(request, c, i, tz) },
                "categories" to categories().map { mapOf("id" to it["id"], "name_ru" to it["name_ru"],
                    "identifier" to it["identifier"], "icon" to it["icon"], "sort" to it["sort"]) },
                "valid_to" to validTo,
            )))
        } else {
            @Suppress("UNCHECKED_CAST")
            val config = readData("data-config.json") as Map<String, Any?>
            Response(200, toJson(mapOf(
                "valid" to validTo * 1000,
                "total" to all.size,
                "cacheKey" to "tz$tz-${all.size}",
                "userTimeZone" to tz,
                "dateActivateV" to config["date_activate_v"],
                "dateActivateM" to config["date_activate_m"],
                "dateActivateN" to config["date_activate_n"],
                "channels" to all.mapIndexed { i, c -> rxChannel(request, c, i, tz, region ?: 0) },
                "categories" to categories().map { mapOf("id" to it["id"], "identifier" to it["identifier"],
                    "ruName" to it["name_ru"], "enName" to it["name_en"], "sort" to it["sort"], "type" to it["type"]) },
                "keyServer" to request.absolute("/keys"),
            )))
        }
    }

    // The info banner of data-info-banner.json, its link on this server; none (204) when the file holds null.
    server.route("/api/v4/info_banner") { request, _ ->
        @Suppress("UNCHECKED_CAST")
        val banner = readData("data-info-banner.json") as Map<String, Any?>?
        if (banner == null) Response(204, "")
        else Response(200, toJson(banner + ("url" to request.absolute(banner["url"] as String))))
    }

    // The config's documents (user agreement, privacy policy): data/docs-<name>.html.
    server.route("/docs/(\\w+)") { _, match ->
        val file = StubServer.data("docs-${match.groupValues[1]}.html")
        if (file.isFile) Response(200, file.readBytes(), "text/html; charset=utf-8") else Response(404, "{\"error\":\"no such document\"}")
    }

    // Popular channels of a category (0: of all), by their popularity index.
    server.route("/api/v4/playlist/popular") { request, _ ->
        val category = request.query["category_id"]?.toLongOrNull() ?: 0L
        val popular = channels().filter { it.long("popular") > 0 && (category == 0L || category in it.longs("categories")) }
            .sortedBy { it.long("popular") }
        Response(200, toJson(popular.map { mapOf("id" to it.long("id"), "index" to it.long("popular")) }))
    }

    // One channel for the asked time zone and region: POST from the Flow stack, GET from the Rx stack.
    server.route("/api/v4/playlist/channel/(\\d+)") { request, match ->
        val id = match.groupValues[1].toLong()
        val tz = request.query["tz"]?.toIntOrNull() ?: 0
        val region = request.query["region"]?.toIntOrNull() ?: 0
        val all = channels()
        val index = all.indexOfFirst { it.long("id") == id }
        if (index < 0 || !all[index].inRegion(region)) {
            Response(404, "{\"error\":\"channel $id not found in region $region\"}")
        } else if (request.method == "GET") {
            Response(200, toJson(rxChannel(request, all[index], index, tz, region)))
        } else {
            Response(200, toJson(flowChannel(request, all[index], index, tz)))
        }
    }

    // Demo access to a paid channel: the window opens at the first request and lasts demo_seconds.
    server.route("/api/v4/playlist/demo/(\\d+)") { request, match ->
        val id = match.groupValues[1].toLong()
        val tz = request.query["tz"]?.toIntOrNull() ?: 0
        val all = channels()
        val index = all.indexOfFirst { it.long("id") == id && it.long("demo_seconds") > 0 }
        if (index < 0) {
            Response(404, "{\"error\":\"no demo for channel $id\"}")
        } else {
            val start = demoStarts.getOrPut(id) { nowSeconds() }
            val till = start + all[index].long("demo_seconds")
            Response(200, toJson(flowChannel(request, all[index], index, tz) +
                mapOf("is_demo" to true, "access_till" to till, "next_access" to till)))
        }
    }
}

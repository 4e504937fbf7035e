// The channels' streams: a live HLS media playlist per channel of data-channels.json (common, sound
// and archive variants) sliding with the clock over short MPEG-TS segments (the data file's segment,
// a short H.264 picture, so the player starts playing; the archive one from its utc start, in
// seconds, when asked), and 404 for a channel the data files do not hold.
package stubs.server

@Suppress("UNCHECKED_CAST")
private fun streamSettings(): Map<String, Any?> = readData("player-stream.json") as Map<String, Any?>

private fun channelExists(id: Long): Boolean {
    @Suppress("UNCHECKED_CAST")
    val channels = readData("data-channels.json") as List<Map<String, Any?>>
    return channels.any { (it["id"] as Number).toLong() == id }
}

fun playerRoutes(server: StubServer) {
    // Live playlist: the media sequence is the number of segment lengths since the epoch, so two
    // requests a segment apart see the window move by one.
    server.route("/streams/(\\d+)/(index|sound|archive)\\.m3u8") { request, match ->
        val id = match.groupValues[1].toLong()
        if (!channelExists(id)) return@route Response(404, "{\"error\":\"no such channel\"}")
        val settings = streamSettings()
        val seconds = settings.getValue("segment_seconds") as Long
        val window = settings.getValue("window_segments") as Long
        val start = request.query["utc"]?.toLongOrNull()?.takeIf { match.groupValues[2] == "archive" }
        val first = if (start != null) start / seconds else System.currentTimeMillis() / 1000 / seconds - window + 1
        val text = buildString {
            append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$seconds\n#EXT-X-MEDIA-SEQUENCE:$first\n")
            for (n in first until first + window) append("#EXTINF:$seconds.0,\n${match.groupValues[2]}-$n.ts\n")
        }
        Response(200, text, "application/vnd.apple.mpegurl")
    }

    // Segment: the data file's MPEG-TS segment.
    server.route("/streams/(\\d+)/(index|sound|archive)-(\\d+)\\.ts") { _, match ->
        if (!channelExists(match.groupValues[1].toLong())) return@route Response(404, "{\"error\":\"no such channel\"}")
        Response(200, StubServer.data(streamSettings().getValue("segment") as String).readBytes(), "video/mp2t")
    }
}

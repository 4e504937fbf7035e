// The ad server: VAST documents (stubs/server/data/ad-<name>.xml, their {base} filled with the
// address the request came to, so every ad, media and tracking URL points back at this server),
// the media files they name (data/ad-<file>) and the tracking pixels (kept in server.requests).
package stubs.server

fun adRoutes(server: StubServer) {
    server.route("/ad/vast/([\\w-]+)") { request, match ->
        val file = StubServer.data("ad-${match.groupValues[1]}.xml")
        if (!file.isFile) return@route Response(404, "", "text/xml")
        val base = "http://" + (request.headers["host"] ?: server.url.removePrefix("http://"))
        Response(200, file.readText().replace("{base}", base), "text/xml; charset=utf-8")
    }
    server.route("/ad/files/([\\w-]+)\\.(\\w+)") { _, match ->
        val file = StubServer.data("ad-${match.groupValues[1]}.${match.groupValues[2]}")
        if (!file.isFile) return@route Response(404, "", "text/plain")
        Response(200, file.readBytes(), if (match.groupValues[2] == "mp4") "video/mp4" else "application/octet-stream")
    }
    server.route("/ad/(track/\\w+|landing)") { _, _ -> Response(200, ByteArray(0), "image/gif") }
}

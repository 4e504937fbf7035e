// The analytics collectors: tracking pixels and event posts (Valvoro tracking URLs, MediaHills
// heartbeats, TNS, RUM). Each is answered with an empty 200; what arrived is in server.requests.
// A channel's tracking config (its playlist address, data/analytics-tracking.json with {base}
// filled in) names the Valvoro tracking URLs of its events.
package stubs.server

fun analyticsRoutes(server: StubServer) {
    server.route("/analytics/tracking/(\\d+)") { request, match ->
        @Suppress("UNCHECKED_CAST")
        val channels = readData("data-channels.json") as List<Map<String, Any?>>
        if (channels.none { (it["id"] as Number).toString() == match.groupValues[1] }) {
            Response(404, "{\"error\":\"no such channel\"}")
        } else {
            Response(200, StubServer.data("analytics-tracking.json").readText().replace("{base}", request.absolute("")))
        }
    }
    server.route("/analytics/.+") { _, _ -> Response(200, ByteArray(0), "image/gif") }
}

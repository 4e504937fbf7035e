// The analytics collectors: tracking pixels and event posts (Valvoro tracking URLs, MediaHills
// heartbeats, TNS, RUM). Each is answered with an empty 200; what arrived is in server.requests.
package stubs.server

fun analyticsRoutes(server: StubServer) {
    server.route("/analytics/.+") { _, _ -> Response(200, ByteArray(0), "image/gif") }
}

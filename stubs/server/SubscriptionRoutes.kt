// The subscription payment backend: the packs on sale (subscription-packs.json), the QR payment link
// of a pack, a payment token per QR purchase and the token's status. No payment ever arrives here, so
// a token stays "pending" for pending_checks status checks and then ends "canceled" (unpaid).
package stubs.server

import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

fun subscriptionRoutes(server: StubServer) {
    // Status checks seen per payment token (tokens are kept in memory for the server's life).
    val checks = ConcurrentHashMap<String, Int>()

    @Suppress("UNCHECKED_CAST")
    fun packs() = readData("subscription-packs.json") as List<Map<String, Any?>>

    @Suppress("UNCHECKED_CAST")
    fun payment() = readData("subscription-payment.json") as Map<String, Any?>

    fun enc(value: Any?) = URLEncoder.encode(value.toString(), "UTF-8")

    server.route("/api/v4/subscription/packs") { _, _ ->
        Response(200, toJson(packs().filter { it["hidden"] != true && it["archived"] != true }))
    }

    // The payment link of a pack: its id and price, with packname, token and applink for the app to fill.
    server.route("/api/v4/subscription/payment") { request, _ ->
        val pack = packs().firstOrNull { it["packId"].toString() == request.query["pack"] }
            ?: return@route Response(404, "{\"error\":\"unknown pack\"}")
        val payment = payment()
        val link = request.absolute(payment["payment_path"] as String) +
            "?pack=${enc(pack["packId"])}&sum=${enc(pack["price"])}&packname=&token=&applink=${enc(payment["applink"])}"
        Response(200, toJson(listOf(mapOf("payment_method" to payment["payment_method"], "payment_method_url" to link))))
    }

    // A QR purchase of a pack for an email: a new token.
    server.route("/api/v4/subscription/qr") { request, _ ->
        val form = request.form
        if (packs().none { it["identifier"] == form["identifier"] } || form["email"].isNullOrBlank()) {
            return@route Response(400, "{\"code\":\"canceled\",\"message\":\"unknown pack or no email\"}")
        }
        val token = UUID.nameUUIDFromBytes("${form["identifier"]}:${form["email"]}:${System.nanoTime()}".toByteArray()).toString()
        checks[token] = 0
        Response(200, toJson(mapOf("token" to token)))
    }

    server.route("/api/v4/subscription/status") { request, _ ->
        val token = request.query["token"] ?: ""
        val seen = checks.computeIfPresent(token) { _, n -> n + 1 }
            ?: return@route Response(200, "{\"code\":\"canceled\",\"message\":\"unknown token\"}")
        val pending = (payment()["pending_checks"] as Number).toInt()
        val code = if (seen <= pending) "pending" else "canceled"
        Response(200, toJson(mapOf("code" to code, "message" to if (code == "pending") "waiting for payment" else "not paid")))
    }
}

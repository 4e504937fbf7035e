// Stand-in for the backend the apps call (api/v4, config, EPG, player config, VAST, tracking pixels):
// a small HTTP server on this machine that answers from the data files in stubs/server/data,
// computing each answer from the request. Tests and the start command run it in-process; the apps
// are pointed at `url` by their settings (api_domain, api_url, remote config URL), never by a fixed address.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class Request(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: String
) {
    /** Form fields of an url-encoded body, else the query. */
    val form: Map<String, String> by lazy { if (body.contains('=') && !body.trimStart().startsWith("{")) parseQuery(body) else query }
}

class Response(val status: Int, val body: ByteArray, val contentType: String = "application/json; charset=utf-8") {
    constructor(status: Int, text: String, contentType: String = "application/json; charset=utf-8") :
        this(status, text.toByteArray(), contentType)
}

class StubServer(port: Int = 0) {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val routes = CopyOnWriteArrayList<Pair<Regex, (Request, MatchResult) -> Response>>()

    /** Every request seen, in order (tracking pixels, statistics ...). */
    val requests = CopyOnWriteArrayList<Request>()

    val url: String get() = "http://${http.address.hostString}:${http.address.port}"

    /** Answers requests whose path matches [pattern] (a regex over the whole path, e.g. "/api/v4/epg/(\\d+)"). */
    fun route(pattern: String, handler: (Request, MatchResult) -> Response) {
        routes.add(Regex(pattern) to handler)
    }

    fun start(): StubServer {
        allRoutes.forEach { it(this) }
        http.createContext("/") { exchange -> answer(exchange) }
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    private fun answer(exchange: HttpExchange) {
        val request = Request(
            exchange.requestMethod,
            exchange.requestURI.rawPath,
            parseQuery(exchange.requestURI.rawQuery ?: ""),
            exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") },
            exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        )
        requests.add(request)
        val response = try {
            routes.firstNotNullOfOrNull { (regex, handler) -> regex.matchEntire(request.path)?.let { handler(request, it) } }
                ?: Response(404, "{\"error\":\"not found\"}")
        } catch (e: Exception) {
            Response(500, "{\"error\":\"${e.message}\"}")
        }
        exchange.responseHeaders.add("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.status, if (response.body.isEmpty()) -1 else response.body.size.toLong())
        exchange.responseBody.use { it.write(response.body) }
    }

    companion object {
        /** A data file of stubs/server/data. */
        fun data(name: String): File = File(File(System.getProperty("stubs.data", "stubs/server/data")), name)
    }
}

fun parseQuery(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
    val parts = it.split('=', limit = 2)
    URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
}

/** Runs the server alone: `main [port]` prints its address and serves until stopped. */
fun main(args: Array<String>) {
    val server = StubServer(args.firstOrNull()?.toInt() ?: 8080).start()
    println("stubs server at ${server.url}")
}

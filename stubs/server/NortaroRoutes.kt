// The second app's (com.nortaro.ontv) backend: account calls under /api/ (login, registration,
// password recovery, profile update) over users kept in memory, seeded from nortaro-users.json,
// its channel list with their programmes (nortaro-channels.json) and its live streams as HLS
// playlists built from nortaro-streams.json.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

fun nortaroRoutes(server: StubServer) {
    val users = ConcurrentHashMap<String, JsonObject>()
    JsonParser.parseString(StubServer.data("nortaro-users.json").readText()).asJsonArray
        .forEach { users[it.asJsonObject["email"].asString.lowercase()] = it.asJsonObject }
    val nextId = AtomicInteger(users.values.maxOfOrNull { it["id"].asInt } ?: 0)
    val streams = JsonParser.parseString(StubServer.data("nortaro-streams.json").readText()).asJsonObject
    val emailPattern = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

    fun json(body: JsonObject) = Response(200, body.toString())
    // The activities read {"error": {field: [messages]}} for field errors and {"error": text} otherwise.
    fun fieldErrors(errors: Map<String, String>) = json(JsonObject().apply {
        add("error", JsonObject().apply { errors.forEach { (field, text) -> add(field, JsonArray().apply { add(text) }) } })
    })
    fun error(text: String) = json(JsonObject().apply { addProperty("error", text) })
    fun publicUser(user: JsonObject) = user.deepCopy().apply { remove("password") }

    server.route("/api/auth/register") { request, _ ->
        val f = request.form
        val errors = linkedMapOf<String, String>()
        listOf("name", "surname", "patronymic").filter { f[it].isNullOrBlank() }.forEach { errors[it] = "Поле обязательно" }
        val email = f["email"].orEmpty().trim()
        when {
            !emailPattern.matches(email) -> errors["email"] = "Некорректный email"
            users.containsKey(email.lowercase()) -> errors["email"] = "Этот email уже зарегистрирован"
        }
        if (f["password"].orEmpty().length < 8) errors["password"] = "Пароль должен быть не короче 8 символов"
        if (errors.isNotEmpty()) return@route fieldErrors(errors)
        val user = JsonObject().apply {
            addProperty("id", nextId.incrementAndGet())
            listOf("name", "surname", "patronymic").forEach { addProperty(it, f[it]!!.trim()) }
            addProperty("email", email)
            addProperty("password", f["password"])
            addProperty("token", UUID.randomUUID().toString())
        }
        users[email.lowercase()] = user
        json(publicUser(user))
    }

    server.route("/api/auth/login") { request, _ ->
        val user = users[request.form["email"].orEmpty().trim().lowercase()]
        when {
            user == null -> fieldErrors(mapOf("email" to "Пользователь с таким email не найден"))
            user["password"].asString != request.form["password"] -> fieldErrors(mapOf("password" to "Неверный пароль"))
            else -> json(publicUser(user))
        }
    }

    server.route("/api/auth/recover") { request, _ ->
        val user = users[request.form["email"].orEmpty().trim().lowercase()]
            ?: return@route fieldErrors(mapOf("email" to "Пользователь с таким email не найден"))
        // No mail is sent here; the reply reports sent as true for any email that is in the users
        // map.
        json(JsonObject().apply { addProperty("email", user["email"].asString); addProperty("sent", true) })
    }

    server.route("/api/profile/update") { request, _ ->
        val f = request.form
        val user = users.values.firstOrNull { it["token"].asString == f["token"] } ?: return@route error("Требуется авторизация")
        val fields = listOf("name", "surname", "patronymic")
        val missing = fields.filter { f[it].isNullOrBlank() }
        if (missing.isNotEmpty()) return@route fieldErrors(missing.associateWith { "Поле обязательно" })
        fields.forEach { user.addProperty(it, f[it]!!.trim()) }
        json(publicUser(user))
    }

    // The channels, each with its stream on this server and its programmes an hour each, laid out
    // from the hour before the current one (the first has ended, the second is on air).
    val channels = JsonParser.parseString(StubServer.data("nortaro-channels.json").readText()).asJsonArray
    server.route("/api/channels") { request, _ ->
        val base = "http://" + (request.headers["host"] ?: server.url.removePrefix("http://"))
        val hour = 3_600_000L
        val first = System.currentTimeMillis() / hour * hour - hour
        json(JsonObject().apply {
            add("channels", JsonArray().apply {
                channels.map { it.asJsonObject }.forEach { c ->
                    add(JsonObject().apply {
                        listOf("name", "private", "dvr").forEach { add(it, c[it]) }
                        addProperty("link", c["stream"].asString)
                        add("streams", JsonArray().apply {
                            add(JsonObject().apply {
                                addProperty("name", c["name"].asString)
                                addProperty("url", "$base/nortaro/streams/${c["stream"].asString}/index.m3u8")
                                addProperty("type", "hls")
                            })
                        })
                        add("programs", JsonArray().apply {
                            c["programs"].asJsonArray.forEachIndexed { i, name ->
                                add(JsonObject().apply {
                                    add("name", name)
                                    addProperty("start", first + i * hour)
                                    addProperty("end", first + (i + 1) * hour)
                                })
                            }
                        })
                    })
                }
            })
        })
    }

    // A live stream: its media playlist lists the channel's segments, each served from the segment file.
    server.route("/nortaro/streams/([\\w-]+)/index.m3u8") { _, match ->
        val stream = streams[match.groupValues[1]]?.asJsonObject ?: return@route Response(404, "unknown stream", "text/plain")
        val durations = stream["segments"].asJsonArray.map { it.asDouble }
        val text = buildString {
            append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:${durations.maxOf { Math.ceil(it).toInt() }}\n#EXT-X-MEDIA-SEQUENCE:0\n")
            durations.forEachIndexed { i, d -> append("#EXTINF:$d,\n$i.ts\n") }
            append("#EXT-X-ENDLIST\n")
        }
        Response(200, text, "application/vnd.apple.mpegurl")
    }
    server.route("/nortaro/streams/([\\w-]+)/(\\d+)\\.ts") { _, match ->
        val stream = streams[match.groupValues[1]]?.asJsonObject
        if (stream == null || match.groupValues[2].toInt() >= stream["segments"].asJsonArray.size()) {
            return@route Response(404, "unknown segment", "text/plain")
        }
        // Every segment index below the stream's segment count gets the same bytes, those of the
        // stream's one file.
        Response(200, StubServer.data(stream["file"].asString).readBytes(), "video/mp2t")
    }
}

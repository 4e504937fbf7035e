// The account part of the backend: device login, pin code entry, fingerprint registration, user
// info and the mute mode. Devices are told apart by the device_id of their X-LHD-Agent header, a
// profile on pin code entry and user info by the X-Token its device login gave;
// profiles, pin code links and fingerprints are kept in memory for the server's life.
package stubs.server

import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

private class Profile(val id: Long, val deviceId: String, val token: String, var email: String, var region: JSONObject? = null)

fun accountRoutes(server: StubServer) {
    val settings = JSONObject(StubServer.data("account-profiles.json").readText())
    val accounts = JSONArray(StubServer.data("account-accounts.json").readText())
    val mute = JSONObject(StubServer.data("account-mute.json").readText())
    val profiles = ConcurrentHashMap<String, Profile>()
    val fingerprints = ConcurrentHashMap<String, JSONObject>()

    fun error(status: Int, message: String) = Response(status, JSONObject().put("message", message).toString())
    fun deviceId(request: Request): String? =
        request.headers["x-lhd-agent"]?.let { runCatching { JSONObject(it).optString("device_id") }.getOrNull() }?.takeIf { it.isNotEmpty() }
    fun profileOf(request: Request): Profile? =
        request.headers["x-token"]?.takeIf { it.isNotEmpty() }?.let { token -> profiles.values.firstOrNull { it.token == token } }

    server.route("/api/v4/auth/device") { request, _ ->
        val device = deviceId(request) ?: return@route error(400, "Устройство не определено")
        val profile = profiles.computeIfAbsent(device) {
            val id = settings.getLong("first_profile_id") + profiles.size
            Profile(id, device, UUID.randomUUID().toString(), "tv-$id@${settings.getString("email_domain")}")
        }
        Response(200, JSONObject().put("profile_id", profile.id).put("email", profile.email).put("token", profile.token).toString())
    }

    server.route("/api/v4/auth/tv") { request, _ ->
        val profile = profileOf(request) ?: return@route error(401, "Устройство не авторизовано")
        val pincode = request.form["pincode"].orEmpty()
        val account = (0 until accounts.length()).map { accounts.getJSONObject(it) }.firstOrNull { it.getString("pincode") == pincode }
            ?: return@route error(400, "Неверный код")
        profile.email = account.getString("email")
        profile.region = account.optJSONObject("region")
        Response(200, JSONObject().put("profile_id", profile.id).put("email", profile.email).toString())
    }

    server.route("/api/v4/fingerprint") { request, _ ->
        val body = runCatching { JSONObject(request.body) }.getOrNull()
        if (body == null || body.optString("device_id").isEmpty()) return@route error(400, "Нет device_id")
        val known = request.headers["metric-token"]?.takeIf { fingerprints.containsKey(it) }
        val guid = known ?: UUID.nameUUIDFromBytes("${body.getString("device_id")}/${fingerprints.size}".toByteArray()).toString()
        fingerprints[guid] = body
        Response(200, JSONObject().put("guid", guid).toString())
    }

    server.route("/api/v4/user/info") { request, _ ->
        val profile = profileOf(request) ?: return@route error(401, "Пользователь не найден")
        // The region of a linked account, else the one the device's last fingerprint named.
        val region = profile.region ?: fingerprints.values.lastOrNull { it.optString("device_id") == profile.deviceId }
            ?.takeIf { it.optString("region_code").isNotEmpty() }
            ?.let { JSONObject().put("region_iso_3166_2", it.getString("region_code")).put("name", it.optString("region")) }
        Response(200, JSONObject().put("id", profile.id).put("email", profile.email).put("region", region ?: JSONObject.NULL).toString())
    }

    server.route("/api/v4/mute") { request, _ ->
        val installTs = request.query["install_ts"]?.toLongOrNull() ?: return@route error(400, "Нет install_ts")
        // Installs since the cut-off get the mute mode after its days; older ones are asked again later.
        val isNew = installTs >= mute.getLong("new_installs_since")
        Response(200, JSONObject()
            .put("mute_status", if (isNew) 1 else 0)
            .put("days", mute.getInt("days"))
            .put("repeat", if (isNew) mute.getBoolean("repeat") else true).toString())
    }
}

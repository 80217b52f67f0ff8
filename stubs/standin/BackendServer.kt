// Stand-in for the Mantle backend (MantleConstants.baseUrl): sign-in with JWTs, client tokens, users, the SSE session and its subscriptions, stats, cosmetic files.
package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class BackendServer(private val port: Int, private val cosmeticsDir: File?) {
    data class Subscription(val event: String, val keys: Set<String>?)

    class Session(val id: String, val uuid: String, internal val out: OutputStream) {
        val subscriptions: MutableSet<Subscription> = ConcurrentHashMap.newKeySet()
    }

    private val gson = Gson()
    val users = ConcurrentHashMap<String, JsonObject>()
    val clientTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val sessions = ConcurrentHashMap<String, Session>()
    val stats = CopyOnWriteArrayList<String>()
    val requests = CopyOnWriteArrayList<String>()
    private var server: HttpServer? = null
    private var heartbeat: ScheduledExecutorService? = null

    fun start() {
        server = HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
            createContext("/") { ex -> runCatching { handle(ex) }.onFailure { it.printStackTrace(); ex.close() } }
            executor = Executors.newCachedThreadPool()
            start()
        }
        heartbeat = Executors.newSingleThreadScheduledExecutor().apply {
            scheduleAtFixedRate({ sessions.values.forEach { send(it, "heartbeat", "${System.currentTimeMillis()}") } }, 15, 15, TimeUnit.SECONDS)
        }
        println("[backend] listening on http://localhost:$port")
    }

    fun stop() {
        heartbeat?.shutdownNow()
        server?.stop(0)
        (server?.executor as? ExecutorService)?.shutdownNow()
        sessions.clear()
        server = null
    }

    /** `notification <json>` goes to every session; `user_update <json>` stores the user and goes to its watchers. */
    fun handleLine(line: String) {
        val (command, json) = line.trim().split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (command) {
            "notification" -> JsonParser().parse(json).asJsonObject.let { n -> sessions.values.forEach { send(it, "notification", n.toString()) } }
            "user_update" -> {
                val user = JsonParser().parse(json).asJsonObject
                val uuid = uuidOf(user["uuid"].asString).also { user.addProperty("uuid", it) }
                users[uuid] = user
                sessions.values.filter { s ->
                    s.uuid == uuid || s.subscriptions.any { it.event == "user_update" && (it.keys == null || it.keys.any { k -> uuidOf(k) == uuid }) }
                }.forEach { send(it, "user_update", user.toString()) }
            }
            "" -> {}
            else -> println("[backend] lines: notification <json> | user_update <json>")
        }
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimEnd('/')
        val method = ex.requestMethod
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        println("[backend] $method $path $body")
        requests.add("$method $path $body")
        when {
            method == "POST" && path == "/auth" -> return signIn(ex, body)
            method == "GET" && path.startsWith("/user/") ->
                return users[uuidOf(path.removePrefix("/user/"))]?.let { reply(ex, 200, it.toString()) } ?: reply(ex, 404, "{}")
            method == "GET" && path.startsWith("/files/") -> return file(ex, path.removePrefix("/files/"))
        }
        val uuid = verify(ex.requestHeaders.getFirst("Authorization")?.removePrefix("Mod "))
            ?: return reply(ex, 401, """{"error":"unauthorized"}""")
        val parts = path.split('/')
        when {
            method == "POST" && path == "/auth/client" ->
                reply(ex, 200, JsonObject().apply { addProperty("token", UUID.randomUUID().toString().also { clientTokens.add(it) }) }.toString())
            method == "POST" && path == "/stats" -> stats.add(body).also { reply(ex, 200, body) }
            method == "GET" && path == "/listener" -> listen(ex, uuid)
            parts.size == 4 && parts[1] == "listener" && (method == "PUT" && parts[3] == "subscribe" || method == "DELETE" && parts[3] == "unsubscribe") ->
                subscriptions(ex, sessions[parts[2]]?.takeIf { it.uuid == uuid }, method == "PUT", body)
            else -> reply(ex, 404, "{}")
        }
    }

    private fun signIn(ex: HttpExchange, body: String) {
        val request = JsonParser().parse(body).asJsonObject
        if (request["server_id"]?.asString.isNullOrEmpty()) return reply(ex, 400, """{"error":"no server_id"}""")
        val uuid = uuidOf(request["uuid"].asString)
        val user = users.getOrPut(uuid) {
            JsonObject().apply {
                addProperty("uuid", uuid)
                addProperty("username", request["username"].asString)
                addProperty("bio", "")
                addProperty("skinLastChecked", 0)
                addProperty("dateCreated", System.currentTimeMillis())
                add("cosmetics", JsonArray())
                addProperty("onboardingComplete", false)
            }
        }
        reply(ex, 200, JsonObject().apply { add("user", user); addProperty("jwt", jwtFor(uuid)) }.toString())
    }

    private fun listen(ex: HttpExchange, uuid: String) {
        ex.responseHeaders.add("Content-Type", "text/event-stream")
        ex.sendResponseHeaders(200, 0)
        val session = Session(UUID.randomUUID().toString(), uuid, ex.responseBody)
        sessions[session.id] = session
        send(session, "id", session.id)
    }

    private fun subscriptions(ex: HttpExchange, session: Session?, add: Boolean, body: String) {
        session ?: return reply(ex, 404, """{"error":"no such session"}""")
        val requested = gson.fromJson(JsonParser().parse(body).asJsonObject["subscriptions"], Array<Subscription>::class.java)
        reply(ex, 200, gson.toJson(requested.filter { if (add) session.subscriptions.add(it) else session.subscriptions.remove(it) }))
    }

    private fun file(ex: HttpExchange, name: String) {
        val dir = cosmeticsDir?.canonicalFile ?: return reply(ex, 404, "{}")
        val file = dir.resolve(name).canonicalFile.takeIf { it.isFile && it.parentFile == dir } ?: return reply(ex, 404, "{}")
        ex.sendResponseHeaders(200, file.length())
        ex.responseBody.use { file.inputStream().use { input -> input.copyTo(it) } }
    }

    private fun send(session: Session, event: String, data: String) = synchronized(session) {
        try {
            session.out.write("event: $event\n${data.lines().joinToString("") { "data: $it\n" }}\n".toByteArray())
            session.out.flush()
        } catch (e: IOException) {
            sessions.remove(session.id)
        }
    }

    private fun reply(ex: HttpExchange, code: Int, json: String) {
        val bytes = json.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun jwtFor(uuid: String): String {
        val unsigned = "${b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray())}.${b64("""{"sub":"$uuid"}""".toByteArray())}"
        return "$unsigned.${sign(unsigned)}"
    }

    /** The JWT's subject when it carries our signature (a fixed key, so tokens outlive a restart like the real backend's). */
    private fun verify(jwt: String?): String? {
        val parts = jwt?.split('.')?.takeIf { it.size == 3 && sign("${it[0]}.${it[1]}") == it[2] } ?: return null
        return JsonParser().parse(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject["sub"]?.asString
    }

    private fun sign(data: String) =
        b64(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(KEY, "HmacSHA256")) }.doFinal(data.toByteArray()))

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun uuidOf(id: String) =
        id.lowercase().replace("-", "").replace(Regex("^(.{8})(.{4})(.{4})(.{4})(.{12})$"), "$1-$2-$3-$4-$5")

    private companion object {
        val KEY = "mantle-backend-stand-in".toByteArray()
    }
}

fun main(args: Array<String>) {
    val backend = BackendServer(args[0].toInt(), args.getOrNull(1)?.let(::File))
    backend.start()
    generateSequence(::readLine).forEach { runCatching { backend.handleLine(it) }.onFailure { println("[backend] $it") } }
    Thread.currentThread().join()
}

package backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.InputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Stand-in for the app's server (stubs/backend): a small working replacement on the JDK's HTTP
 * server. JSON in and out; an in-memory [Store] seeded from the JSON files in stubs/backend/seed.
 * Each domain's endpoints live in their own file and are registered in Routes.kt.
 * Start it with `Backend().start(port)` (0 takes a free port) or its `main` (port argument,
 * default 8080); the app finds it through the setting ApiSettings.BASE_URL_PROPERTY.
 */
class Backend(seedDir: File = File(System.getProperty("fismobile.backend.seed", "stubs/backend/seed"))) {
    val store = Store.load(seedDir)
    private val routes = Routes().apply { domains.forEach { it() } }
    private lateinit var server: HttpServer

    /** The base URL the app's client uses, e.g. "http://localhost:41234/". */
    val url: String get() = "http://localhost:${server.address.port}/"

    fun start(port: Int = 0): Backend {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { handle(it) }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.split('/').filter { it.isNotEmpty() }
        val (status, result) = try {
            val (handler, params) = routes.match(exchange.requestMethod, path)
                ?: throw BackendError(404, "No endpoint ${exchange.requestMethod} ${exchange.requestURI.path}")
            200 to Call(store, exchange, params).handler()
        } catch (e: BackendError) {
            e.code to mapOf("code" to e.code, "description" to e.message)
        } catch (e: Exception) {
            500 to mapOf("code" to 500, "description" to e.toString())
        }
        val bytes = (if (result is Html) result.text else Json.write(result)).toByteArray()
        exchange.responseHeaders.add("Content-Type", if (result is Html) "text/html" else "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = Backend().start(args.firstOrNull()?.toInt() ?: 8080)
            println("Backend at " + backend.url)
        }
    }
}

/** A page answer (the web portals' pages) in place of JSON. */
class Html(val text: String)

/** An error answer: its status and the description the app shows (ApiException.errorResponse). */
class BackendError(val code: Int, description: String) : Exception(description)

typealias Handler = Call.() -> Any?

/** The endpoints: `get("employee/{tpaId}/{employerId}/{employeeId}") { ... }`; paths have no leading slash. */
class Routes {
    private val list = mutableListOf<Triple<String, List<String>, Handler>>()

    fun get(path: String, handler: Handler) = add("GET", path, handler)
    fun post(path: String, handler: Handler) = add("POST", path, handler)
    fun put(path: String, handler: Handler) = add("PUT", path, handler)
    fun delete(path: String, handler: Handler) = add("DELETE", path, handler)

    private fun add(method: String, path: String, handler: Handler) {
        list += Triple(method, path.split('/'), handler)
    }

    fun match(method: String, path: List<String>): Pair<Handler, Map<String, String>>? {
        for ((m, pattern, handler) in list) {
            if (m != method || pattern.size != path.size) continue
            val params = mutableMapOf<String, String>()
            val matches = pattern.indices.all { i ->
                val part = pattern[i]
                if (part.startsWith("{")) { params[part.trim('{', '}')] = path[i]; true } else part == path[i]
            }
            if (matches) return handler to params
        }
        return null
    }
}

/** One request as a handler sees it: its path and query parameters, its JSON body and its user. */
class Call(val store: Store, private val exchange: HttpExchange, private val params: Map<String, String>) {
    /** The request's JSON body: a Row for an object, a List or a plain value otherwise. */
    val body: Any? by lazy { Json.read(exchange.requestBody) }

    fun path(name: String): String = URLDecoder.decode(params.getValue(name), "UTF-8")

    fun query(name: String): String? = exchange.requestURI.rawQuery?.split('&')
        ?.map { it.split('=', limit = 2) }?.firstOrNull { it[0] == name }
        ?.let { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") }

    @Suppress("UNCHECKED_CAST")
    fun body(): Row = body as? Row ?: fail(400, "A JSON object is expected")

    /** Adds a response header. */
    fun header(name: String, value: Any?) = exchange.responseHeaders.add(name, value.toString())

    /** The session token the request sends. */
    fun token(): String? = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")

    /** The signed-in user (a row of "users") named by the session [token], by default the request's; [description] says when there is none. */
    fun user(token: String? = token(), description: String = "Unauthorized: sign in first"): Row {
        val username = store.sessions[token] ?: fail(401, description)
        return store.find("users", "username" to username).first()
    }

    /** The rows of [table] that belong to the employee named by the path's {tpaId}/{employerId}/{employeeId}. */
    fun employeeRows(table: String): List<Row> =
        store.find(table, "tpaId" to path("tpaId"), "employerId" to path("employerId"), "employeeId" to path("employeeId"))

    /** The path's employee's external bank accounts that are confirmed. */
    fun confirmedBankAccounts(): List<Row> = employeeRows("hsaBankAccounts").filter { it["bankAccountStatusCdeEnumeration"] == 2L }

    /** The rows of [table] that belong to [user]'s employee and match [more]. */
    fun employeeRows(table: String, user: Row, vararg more: Pair<String, Any?>): List<Row> =
        store.find(table, "tpaId" to user["tpaId"], "employerId" to user["employerId"], "employeeId" to user["employeeId"], *more)

    /** A new row of [table] owned by the path's employee, with [fields]; returns it. */
    fun addEmployeeRow(table: String, fields: Map<String, Any?>): Row {
        val row: Row = LinkedHashMap(fields)
        row += listOf("tpaId", "employerId", "employeeId").associateWith { path(it) }
        store.table(table) += row
        return row
    }

    fun fail(code: Int, description: String): Nothing = throw BackendError(code, description)
}

/** JSON through Moshi's untyped adapter; whole numbers read as Long, objects as mutable Rows. */
object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java).serializeNulls().nullSafe()

    fun read(input: InputStream): Any? = input.bufferedReader().readText().let { if (it.isBlank()) null else normalize(adapter.fromJson(it)) }

    fun read(file: File): Any? = read(file.inputStream())

    fun write(value: Any?): String = adapter.toJson(value)

    private fun normalize(value: Any?): Any? = when (value) {
        is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < 1e15) value.toLong() else value
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key as String to normalize(it.value) }
        is List<*> -> value.mapTo(ArrayList(), ::normalize)
        else -> value
    }
}

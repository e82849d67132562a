/**
 * A small in-memory stand-in for the app's backend and for the SMS gateway it posts to,
 * used by the tests and by the start command. Requests are routed by path only.
 */
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okhttp3.MultipartReader
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.time.LocalDate
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class Backend(data: JSONObject) {
    private class Upload(val fileName: String, val bytes: ByteArray)
    private class Request(val path: String, val params: Map<String, String>, val file: Upload?)
    private class Response(val code: Int, val type: String, val body: ByteArray)

    private val about = data.getJSONObject("about")
    private val sms = data.getJSONObject("sms")
    private val providers = entities(data, "providers")
    private val orders = entities(data, "orders")
    private val documents = entities(data, "documents")
    private val services = entities(data, "services")
    private val files = HashMap<String, ByteArray>()
    private val inbox = HashMap<String, MutableList<String>>()
    private var lastId = listOf(providers, orders, documents, services).flatten()
        .maxOfOrNull { it.optString("id").toIntOrNull() ?: 0 } ?: 0
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    init {
        data.optJSONObject("files")?.let { f -> f.keys().forEach { files[it] = f.getString(it).toByteArray() } }
    }

    val url: String get() = "http://127.0.0.1:${server!!.address.port}"

    fun start(): Backend {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        executor = Executors.newCachedThreadPool()
        s.executor = executor
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdown()
        server = null
    }

    @Synchronized
    fun messages(number: String): List<String> = inbox[number]?.toList() ?: emptyList()

    private fun handle(ex: HttpExchange) {
        val res = try {
            val req = parse(ex)
            synchronized(this) { route(req) }
        } catch (e: Exception) {
            e.printStackTrace()
            json(JSONObject().put("data", 0), 500)
        }
        ex.responseHeaders.set("Content-Type", res.type)
        ex.sendResponseHeaders(res.code, if (res.body.isEmpty()) -1 else res.body.size.toLong())
        ex.responseBody.use { it.write(res.body) }
    }

    private fun parse(ex: HttpExchange): Request {
        val path = ex.requestURI.path.replace(Regex("/+"), "/").trimStart('/')
        val params = HashMap(decodeForm(ex.requestURI.rawQuery))
        val body = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        var file: Upload? = null
        if (type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(decodeForm(String(body, Charsets.UTF_8)))
        } else if (type.startsWith("multipart/")) {
            val boundary = Regex("boundary=\"?([^\";]+)").find(type)!!.groupValues[1]
            MultipartReader(Buffer().write(body), boundary).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val disposition = part.headers["Content-Disposition"] ?: ""
                    val name = Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                    val fileName = Regex("\\bfilename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                    if (fileName != null) {
                        if (name == "file") file = Upload(fileName, part.body.readByteArray())
                    } else {
                        params[name] = part.body.readUtf8()
                    }
                }
            }
        }
        return Request(path, params, file)
    }

    private fun route(r: Request): Response {
        val p = r.params
        return when (r.path) {
            "app/api/show/about.php" ->
                ok(pick(about, "contact", "about", "twitter", "instagram", "snapchat", "bank_account"))
            "app/api/show/sms.php" -> json(JSONObject()
                .put("data", pick(sms, "username", "password", "sender", "admin"))
                .put("about", JSONObject().put("contact", about.optString("contact"))))
            "app/admin/write/login.php" ->
                ok(providers.find { it.optString("phone") == p["phone"] }?.let { id(it) } ?: 0)
            "app/api/show/products.php" -> json(JSONObject().put("status", 1).put("data", JSONArray(
                services.filter { it.optString("provider_id") == p["provider_id"] }.map {
                    pick(it, "id", "name", "photo", "details", "city", "department", "rating", "price", "city_id")
                })))
            "app/admin/write/products_android.php" -> ok(saveService(p, r.file))
            "app/admin/show/get_user.php" -> {
                val u = byId(providers, p["user_id"])
                if (u == null) json(JSONObject().put("status", 0).put("data", JSONObject()))
                else json(JSONObject().put("status", 1)
                    .put("data", pick(u, "name", "phone", "latitude", "longitude", "bank_account", "logo")))
            }
            "app/admin/write/upload_image.php" -> {
                val u = byId(providers, p["user_id"])
                if (u == null || r.file == null) ok(1) else { u.put("logo", store(r.file)); ok(0) }
            }
            "app/admin/write/update.php" -> {
                val u = byId(providers, p["user_id"])
                if (u == null) ok(0) else {
                    mapOf("full_name" to "name", "phone" to "phone", "account" to "bank_account",
                        "lat" to "latitude", "long" to "longitude")
                        .forEach { (from, to) -> p[from]?.let { u.put(to, it) } }
                    ok(1)
                }
            }
            "service/admin/show/orders.php" -> ok(JSONArray(
                orders.filter { it.optString("provider_id") == p["provider_id"] }.map {
                    pick(it, "id", "phone", "type", "provider_id", "detail", "products", "created_at", "status",
                        "car_name", "car_number", "car_model", "car_details", "department_id")
                }))
            "service/admin/write/update_status.php" -> {
                val o = byId(orders, p["order_id"])
                val status = p["status"]
                if (o == null || status !in listOf("0", "1", "2", "3")) ok(0) else { o.put("status", status); ok(1) }
            }
            "app_api/api/show/documents.php" -> ok(JSONArray(
                documents.filter { it.optString("order_id") == p["order_id"] }.map {
                    pick(it, "id", "name_documents", "url_documents", "created_at")
                }))
            "app/admin/write/upload.php" -> {
                if (r.file == null || byId(orders, p["order_id"]) == null) ok(0) else {
                    val id = ++lastId
                    documents.add(JSONObject().put("id", "$id").put("order_id", p["order_id"])
                        .put("name_documents", p["name_documents"].takeUnless { it.isNullOrEmpty() } ?: r.file.fileName)
                        .put("url_documents", store(r.file)).put("created_at", LocalDate.now().toString()))
                    ok(id)
                }
            }
            "api/sms/send.php" -> {
                if (p["username"] != sms.optString("username") || p["password"] != sms.optString("password")) ok(0)
                else {
                    // Nothing is sent as a text message here, unlike a real SMS gateway, which
                    // delivers the message to each phone; instead the message is appended to the
                    // inbox list of every non-empty number in the comma-separated list, where
                    // messages() and api/sms/messages.php read it back. A number listed twice gets
                    // the message twice.
                    val message = p["message"] ?: ""
                    (p["numbers"] ?: "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
                        .forEach { inbox.getOrPut(it) { mutableListOf() }.add(message) }
                    ok(1)
                }
            }
            "api/sms/messages.php" -> ok(JSONArray(inbox[p["number"]] ?: emptyList<String>()))
            else -> file(r.path)
        }
    }

    private fun saveService(p: Map<String, String>, upload: Upload?): Int {
        when (p["action"]) {
            "deleteService" -> {
                val s = byId(services, p["product_id"]) ?: return 0
                services.remove(s)
                return 1
            }
            "newService" -> {
                val id = ++lastId
                services.add(JSONObject().put("id", "$id").put("provider_id", p["provider_id"] ?: "")
                    .put("name", p["service_name"] ?: "").put("price", p["price"] ?: "")
                    .put("details", p["details"] ?: "").put("photo", upload?.let { store(it) } ?: "")
                    .put("city", "").put("department", "").put("rating", "0").put("city_id", ""))
                return id
            }
            "updateService" -> {
                val s = byId(services, p["product_id"]) ?: return 0
                mapOf("service_name" to "name", "price" to "price", "details" to "details")
                    .forEach { (from, to) -> p[from]?.let { s.put(to, it) } }
                if (upload != null) s.put("photo", store(upload))
                return id(s)
            }
        }
        return 0
    }

    private fun file(path: String): Response {
        val name = when {
            path == "conditions.pdf" -> path
            listOf("files/", "images/", "media/").any { path.startsWith(it) } -> path.substringAfter('/')
            else -> return json(JSONObject().put("data", 0), 404)
        }
        val bytes = files[name] ?: return json(JSONObject().put("data", 0), 404)
        return Response(200, URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream", bytes)
    }

    private fun store(upload: Upload): String {
        val ext = upload.fileName.substringAfterLast('.', "")
        val name = "upload_${++lastId}" + if (ext.isEmpty()) "" else ".$ext"
        files[name] = upload.bytes
        return name
    }

    private fun byId(list: List<JSONObject>, id: String?) = list.find { it.optString("id") == id }

    private fun id(o: JSONObject) = o.optString("id").toIntOrNull() ?: 0

    private fun pick(o: JSONObject, vararg keys: String) =
        JSONObject().apply { keys.forEach { put(it, o.optString(it)) } }

    private fun ok(data: Any) = json(JSONObject().put("data", data))

    private fun json(o: JSONObject, code: Int = 200) =
        Response(code, "application/json; charset=utf-8", o.toString().toByteArray())

    private companion object {
        fun entities(data: JSONObject, key: String): MutableList<JSONObject> {
            val a = data.optJSONArray(key) ?: JSONArray()
            return (0 until a.length()).map { i ->
                val o = a.getJSONObject(i)
                JSONObject().apply { o.keys().forEach { put(it, o.get(it).toString()) } }
            }.toMutableList()
        }

        fun decodeForm(s: String?): Map<String, String> =
            (s ?: "").split('&').filter { it.isNotEmpty() }.associate {
                val kv = it.split('=', limit = 2)
                URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
            }
    }
}

fun main(args: Array<String>) {
    val path = args.getOrElse(0) { "stubs/backend/data.json" }
    val backend = Backend(JSONObject(File(path).readText())).start()
    println(backend.url)
}

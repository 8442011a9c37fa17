/*
 * Stand-in for the app's own API server, which can't be had here: a small working server on this machine,
 * bound to 127.0.0.1 on a free port, that answers every endpoint the app's Retrofit services call (BackendApi.kt) and
 * serves the agreement pages, the audio and cover files of its data file (BackendCatalog.kt) and uploaded files. It
 * works from what it stores (BackendStore.kt): in memory, and in a folder when it is given one.
 *
 * Protocol, as the app's interceptors (core/network/interceptor) speak it: the user's token in the `satoken` header
 * (tokenName), answers in the BaseResponse shape {code, data, msg}, code 0 for success and BackendCodes otherwise; a
 * request with the `eagle: 1` header has its body XXTEA-encrypted (core/network/XxTea.java, key xxteaKey, system
 * property squirrelsleep.xxteaKey) and Base64-encoded, and its answer comes back encrypted the same way.
 *
 *     val server = BackendServer.start()          // or start(folder) to keep its state there
 *     System.setProperty("squirrelsleep.baseUrl", server.baseUrl)
 *     server.lastSmsCode("13800000000")           // the code a phone would have received
 *     server.stop()
 */
package backend

import com.dortemex.squirrelsleep.core.network.XxTea
import com.dortemex.squirrelsleep.core.network.interceptor.EAGLE_HEADER
import com.dortemex.squirrelsleep.core.network.interceptor.xxteaKey
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BackendServer private constructor(dataDir: File?) {

    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1)), 0), 0)
    private val executor: ExecutorService = Executors.newFixedThreadPool(4) { Thread(it, "backend-server").apply { isDaemon = true } }
    private val store = BackendStore(dataDir)
    private val gson = GsonBuilder().serializeNulls().create()

    /** "http://127.0.0.1:<port>/", the value for the app's base-URL setting. */
    val baseUrl: String = "http://127.0.0.1:${http.address.port}/"

    private val api = BackendApi(store, BackendCatalog.load(), baseUrl)

    init {
        http.createContext("/") { exchange(it) }
        http.executor = executor
        http.start()
    }

    /** The last SMS code issued for the mobile, as the phone would have received it; null when none was sent. */
    fun lastSmsCode(mobile: String): String? = synchronized(store) { store.lastSmsCode(mobile) }

    /** The reason given when the account of the mobile was closed; null when it was not. */
    fun closeReason(mobile: String): String? = synchronized(store) { store.state.closedAccounts.lastOrNull { it.mobile == mobile }?.reason }

    /** The type of the last feedback received with this content; null when none was. */
    fun feedbackType(content: String): String? = synchronized(store) { store.state.feedback.lastOrNull { it.content == content }?.feedbackType }

    /** The OAID the server holds for the user of a token; null when none was received. */
    fun oaidOf(token: String): String? = synchronized(store) { store.userOf(token)?.oaid }

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
    }

    private fun exchange(exchange: HttpExchange) = try {
        answer(exchange)
    } finally {
        exchange.close()
    }

    private fun answer(exchange: HttpExchange) {
        val eagle = exchange.requestHeaders.getFirst(EAGLE_HEADER) == "1"
        val reply = try {
            val raw = exchange.requestBody.readBytes()
            val body = if (eagle && raw.isNotEmpty()) decrypt(raw) else raw
            val call = Call(exchange.requestMethod, exchange.requestURI.rawPath, query(exchange.requestURI.rawQuery), exchange.requestHeaders, body)
            val result = synchronized(store) {
                try {
                    api.handle(call)
                } finally {
                    if (call.method != "GET") store.save()
                }
            }
            result as? Reply ?: envelope(BackendCodes.OK, "success", result, eagle)
        } catch (e: ApiError) {
            envelope(e.code, e.message, null, eagle, e.httpStatus)
        } catch (e: JsonParseException) {
            envelope(BackendCodes.BAD_REQUEST, "请求格式错误", null, eagle)
        } catch (e: IllegalStateException) {
            envelope(BackendCodes.BAD_REQUEST, "请求格式错误", null, eagle)
        } catch (e: UnsupportedOperationException) {
            envelope(BackendCodes.BAD_REQUEST, "请求格式错误", null, eagle)
        } catch (e: NumberFormatException) {
            envelope(BackendCodes.BAD_REQUEST, "请求格式错误", null, eagle)
        } catch (e: Exception) {
            envelope(BackendCodes.SERVER_ERROR, "服务器错误：${e.message}", null, eagle, 500)
        }
        exchange.responseHeaders.set("Content-Type", reply.contentType)
        if (reply.encrypted) exchange.responseHeaders.set(EAGLE_HEADER, "1")
        exchange.sendResponseHeaders(reply.status, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
        exchange.responseBody.write(reply.bytes)
    }

    /** The BaseResponse JSON; for an eagle request, XXTEA-encrypted and Base64-encoded. */
    private fun envelope(code: Int, msg: String, data: Any?, eagle: Boolean, status: Int = 200): Reply {
        val json = gson.toJson(linkedMapOf("code" to code, "data" to data, "msg" to msg)).toByteArray()
        if (!eagle || status != 200) return Reply(status, "application/json; charset=utf-8", json)
        val encrypted = Base64.getEncoder().encode(XxTea.encrypt(json, xxteaKey.toByteArray()))
        return Reply(status, "text/plain; charset=utf-8", encrypted, encrypted = true)
    }

    private fun decrypt(raw: ByteArray): ByteArray {
        val bytes = runCatching { Base64.getMimeDecoder().decode(raw) }.getOrNull()
        return bytes?.let { XxTea.decrypt(it, xxteaKey.toByteArray()) } ?: throw ApiError(BackendCodes.BAD_REQUEST, "请求解密失败")
    }

    private fun query(raw: String?): Map<String, String> = raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    } ?: emptyMap()

    companion object {
        /** Starts a server on a free loopback port; with a folder, its state is kept there and read back. */
        @JvmStatic
        @JvmOverloads
        fun start(dataDir: File? = null): BackendServer = BackendServer(dataDir)
    }
}

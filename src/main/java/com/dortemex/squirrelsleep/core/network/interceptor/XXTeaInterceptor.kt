package com.dortemex.squirrelsleep.core.network.interceptor

import com.dortemex.squirrelsleep.core.network.XxTea
import com.dortemex.squirrelsleep.core.network.throwable.NetWorkException
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

/** The header that marks a request (and its answer) as XXTEA-encrypted, as the services write it: `eagle:1`. */
const val EAGLE_HEADER = "eagle"

/** The XXTEA key that the app shares with its server. */
const val DEFAULT_XXTEA_KEY = "SquirrelSleepKey"

/** The key in use: the system property squirrelsleep.xxteaKey when set, else DEFAULT_XXTEA_KEY. */
val xxteaKey: String get() = System.getProperty("squirrelsleep.xxteaKey") ?: DEFAULT_XXTEA_KEY

/**
 * A request carrying `eagle:1` goes out with its body XXTEA-encrypted under [xxteaKey] and Base64-encoded (text/plain),
 * the header kept so that the server knows to decrypt it. An answer that carries the header back is encrypted the
 * same way and is decrypted here to the JSON that Retrofit reads; one that can't be decrypted fails the call with an
 * IOException whose cause is an XxTeaParseException. Other requests pass unchanged.
 */
class XXTeaInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header(EAGLE_HEADER) != "1") return chain.proceed(request)
        val body = request.body
        val encrypted = if (body == null) request else {
            val plain = Buffer().also { body.writeTo(it) }.readByteArray()
            val text = XxTea.encryptToBase64(plain, xxteaKey) ?: ""
            request.newBuilder().method(request.method, text.toRequestBody(TEXT)).build()
        }
        val response = chain.proceed(encrypted)
        if (response.header(EAGLE_HEADER) != "1") return response
        val text = response.body?.string() ?: ""
        val json = runCatching { XxTea.decryptBase64ToString(text, xxteaKey) }.getOrNull()
            ?: throw IOException(
                "undecryptable answer from ${request.url}",
                NetWorkException.XxTeaParseException("XXTEA answer could not be decrypted"),
            )
        return response.newBuilder().body(json.toResponseBody(JSON)).build()
    }

    private companion object {
        val TEXT = "text/plain; charset=utf-8".toMediaType()
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}

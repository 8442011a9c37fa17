package com.dortemex.squirrelsleep.core.network.interceptor

import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The offline side of OkHttp's cache (RetrofitClient gives it 8 MiB): OkHttp keeps the answers of GET requests, and
 * when a GET can't reach the server (ConnectException, UnknownHostException) the answer last stored for that URL is
 * read from the cache and handed on as the message of the same kind of exception. The repositories parse that
 * message as the cached BaseResponse (AudioPageRepository, whenConnectErrorTryCacheData). With nothing cached, or no
 * cache at all, the original exception goes on unchanged.
 */
class CacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            return chain.proceed(request)
        } catch (e: IOException) {
            if (request.method != "GET" || (e !is ConnectException && e !is UnknownHostException)) throw e
            val cached = try {
                chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build())
            } catch (_: IOException) {
                throw e
            }
            val body = cached.use { if (it.isSuccessful) it.body?.string() else null } ?: throw e
            throw if (e is UnknownHostException) UnknownHostException(body) else ConnectException(body)
        }
    }
}

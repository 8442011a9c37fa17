package backend

import com.dortemex.squirrelsleep.core.network.interceptor.CacheInterceptor
import com.dortemex.squirrelsleep.core.network.interceptor.XXTeaInterceptor
import com.dortemex.squirrelsleep.core.network.tokenName
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The stand-in server for tests: one per test JVM, started on first use, with the app's base-URL setting (the system
 * property squirrelsleep.baseUrl) pointed at it before the app's first request.
 */
object TestBackend {

    val server: BackendServer by lazy {
        BackendServer.start().also { System.setProperty("squirrelsleep.baseUrl", it.baseUrl) }
    }

    /** The token the app sends, as the user it holds. */
    var token: String? = null

    private val retrofit by lazy { retrofit(server.baseUrl, null) }

    fun <T> service(type: Class<T>): T = retrofit.create(type)

    /** A client put together as RetrofitClient does, with its interceptors and an HTTP cache in [cacheDir]. */
    fun retrofit(baseUrl: String, cacheDir: File?): Retrofit {
        val client = OkHttpClient.Builder()
            .apply { cacheDir?.let { cache(Cache(it, 1024L * 1024 * 8)) } }
            .addInterceptor(Interceptor { chain ->
                chain.proceed(chain.request().newBuilder().apply { token?.let { header(tokenName, it) } }.build())
            })
            .addInterceptor(XXTeaInterceptor())
            .addInterceptor(CacheInterceptor())
            .build()
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    }
}

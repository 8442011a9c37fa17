/*
 * Builds one shared Retrofit instance on the first createService call and creates API service
 * proxies from it. Its OkHttp client has 5-second connect, read and write timeouts and an optional
 * disk cache. Its four interceptors run in the order they are added: common parameters, logging,
 * XXTea, then cache.
 */
package com.dortemex.squirrelsleep.core.network

import android.text.TextUtils
import com.dortemex.squirrelsleep.core.ext.BaseUrlDelegate
import com.dortemex.squirrelsleep.core.ext.OkhttpCachePath
import com.dortemex.squirrelsleep.core.network.config_moshi.moshi
import com.dortemex.squirrelsleep.core.network.interceptor.CacheInterceptor
import com.dortemex.squirrelsleep.core.network.interceptor.CommonParamsInterceptor
import com.dortemex.squirrelsleep.core.network.interceptor.XXTeaInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

// 单例模式
object RetrofitClient {

    /**
     * Both values come from property delegates and are read each time buildRetrofit runs, which is
     * once on success.
     */
    private val urlPath : String by BaseUrlDelegate
    private val filePath : String by OkhttpCachePath

    // 懒加载，首次使用时执行buildRetrofit()
    private val retrofitInstall : Retrofit by lazy { buildRetrofit() }

    private fun buildRetrofit(): Retrofit {
        // 创建 OKHttpClient
        // 日志拦截器
        val loggingInterceptor = HttpLoggingInterceptor()
        // 设置打印级别
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        // 添加缓存
        val builder = OkHttpClient.Builder()
        // The disk cache is added only when the cache path is non-empty; 1024L * 1024 * 8 is
        // 8,388,608 bytes, or 8 MiB.
        if (!TextUtils.isEmpty(filePath)) {
            builder.cache(Cache(File(filePath), 1024L * 1024 * 8))
        }
        // 将 builder 设置进去
        val client: OkHttpClient = builder
            .connectTimeout(5, TimeUnit.SECONDS) // 连接超时
            .readTimeout(5, TimeUnit.SECONDS) // 读取 超时
            .writeTimeout(5, TimeUnit.SECONDS) // 写入超时
            .addInterceptor(CommonParamsInterceptor()) // 公共请求参数
            .addInterceptor(loggingInterceptor) // 添加日志拦截
            .addInterceptor(XXTeaInterceptor())
            .addInterceptor(CacheInterceptor()) // 缓存拦截器
            .build()
        // Retrofit rejects a base url whose path does not end in '/', so urlPath must follow that
        // rule when the lazy value is first built.
        val retrofit = Retrofit.Builder()
            .baseUrl(urlPath)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
        return retrofit
    }

    fun <T> createService(apiService : Class<T>): T {
        // Reading the lazy property forces construction; by lazy is synchronized, and a build that
        // throws is retried on the next access.
        retrofitInstall
        return retrofitInstall.create(apiService)
    }
}

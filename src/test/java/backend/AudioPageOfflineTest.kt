package backend

import com.dortemex.squirrelsleep.core.network.config_moshi.baseResponseType
import com.dortemex.squirrelsleep.core.network.config_moshi.moshi
import com.dortemex.squirrelsleep.core.network.interceptor.CacheInterceptor
import com.dortemex.squirrelsleep.core.network.interceptor.CommonParamsInterceptor
import com.dortemex.squirrelsleep.core.network.interceptor.XXTeaInterceptor
import com.dortemex.squirrelsleep.core.network.model.BaseResponse
import com.dortemex.squirrelsleep.home.model.AudioPageData
import com.dortemex.squirrelsleep.home.service.AudioPage
import com.dortemex.squirrelsleep.home.service.AudioPageService
import java.net.ConnectException
import java.nio.file.Files
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The help-asleep page as the app reads it, and again from OkHttp's cache once the server is gone: CacheInterceptor
 * hands the stored answer on as the message of the ConnectException, which the repositories parse.
 */
@RunWith(RobolectricTestRunner::class)
class AudioPageOfflineTest {

    @Test
    fun theHelpAsleepPageIsReadFromTheCacheWhenTheServerIsGone() = runBlocking {
        val server = BackendServer.start()
        // a client as RetrofitClient builds one, with an HTTP cache (RetrofitClient's own is bound to the shared server)
        val client = OkHttpClient.Builder()
            .cache(Cache(Files.createTempDirectory("http-cache").toFile(), 1024L * 1024 * 8))
            .addInterceptor(CommonParamsInterceptor())
            .addInterceptor(XXTeaInterceptor())
            .addInterceptor(CacheInterceptor())
            .build()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val service = Retrofit.Builder().baseUrl(server.baseUrl).client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            .create(AudioPageService::class.java)
        val page = service.getFunctionPage(AudioPage.HELP_SLEEP.code).data!!

        // the categories the help-asleep tab shows: music (1) and sound effects (2); "全部" of a sound category
        // lists the sounds of all its groups
        assertEquals(listOf(1, 2), page.childGroupList.map { it.audioType })
        val sounds = page.childGroupList[1]
        assertEquals(sounds.childGroupList.flatMap { it.allAudioConfig }.map { it.audioId }, sounds.allAudioConfig.map { it.audioId })
        assertEquals(sounds.allAudioConfig.size, sounds.audioCount)

        server.stop()
        try {
            service.getFunctionPage(AudioPage.HELP_SLEEP.code)
            fail("the server is stopped")
        } catch (e: ConnectException) {
            val cached = moshi.adapter<BaseResponse<AudioPageData>>(baseResponseType(AudioPageData::class.java))
                .fromJson(e.message!!)!!.data
            assertEquals(page, cached)
        }
        try {
            service.getFunctionPage(AudioPage.HOME_PAGE.code)
            fail("the server is stopped")
        } catch (e: ConnectException) {
            assertTrue(e.message!!.startsWith("Failed to connect"))
        }
    }
}

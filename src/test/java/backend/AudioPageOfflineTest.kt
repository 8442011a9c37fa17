package backend

import com.dortemex.squirrelsleep.core.network.model.BaseResponse
import com.dortemex.squirrelsleep.home.model.AudioPageData
import com.dortemex.squirrelsleep.home.service.AudioPage
import com.dortemex.squirrelsleep.home.service.AudioPageService
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.ConnectException
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The help-asleep page as the app reads it, and again from OkHttp's cache once the server is gone: CacheInterceptor
 * hands the stored answer on as the message of the ConnectException, which the repositories parse.
 */
@RunWith(RobolectricTestRunner::class)
class AudioPageOfflineTest {

    @Test
    fun theHelpAsleepPageIsReadFromTheCacheWhenTheServerIsGone() = runBlocking {
        val server = BackendServer.start()
        val service = TestBackend.retrofit(server.baseUrl, Files.createTempDirectory("http-cache").toFile())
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
            val type = Types.newParameterizedType(BaseResponse::class.java, AudioPageData::class.java)
            val cached = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter<BaseResponse<AudioPageData>>(type).fromJson(e.message!!)!!.data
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

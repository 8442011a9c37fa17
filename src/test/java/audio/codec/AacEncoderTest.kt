package audio.codec

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A finished clip holds every frame that was encoded, each behind its 7-byte ADTS header. */
@RunWith(RobolectricTestRunner::class)
class AacEncoderTest {
    @Test
    fun closingKeepsTheLastFrames() {
        val dir = RuntimeEnvironment.getApplication().filesDir
        val clip = File(dir, "clip.aac")
        val encoder = AacEncoder(clip.path, File(dir, "clip.pcm").path)
        // Robolectric's codec passes each input of up to 512 bytes through as one frame.
        repeat(20) { encoder.encode(ByteArray(512) { (it % 50).toByte() }) }
        encoder.close()
        assertEquals(20L * (512 + 7), clip.length())
    }
}

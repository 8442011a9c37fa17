package audio.codec

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The recorder turns the classifier's float samples into the 16-bit PCM that the AAC encoder takes. */
@RunWith(RobolectricTestRunner::class)
class PcmConverterTest {

    @Test
    fun samplesBecomeLittleEndianSixteenBitPcm() {
        val pcm = PcmConverter.floatsToPcm16(floatArrayOf(0f, 0.5f, -0.5f, 0x1234 / 32768f))

        assertArrayEquals(
            byteArrayOf(0, 0, 0, 0x40, 0, 0xC0.toByte(), 0x34, 0x12),
            pcm
        )
    }

    /** A full-scale positive peak stays the loudest positive sample instead of flipping to full negative. */
    @Test
    fun fullScalePeakClampsToTheLargestSample() {
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0x7F), PcmConverter.floatsToPcm16(floatArrayOf(1f)))
    }
}

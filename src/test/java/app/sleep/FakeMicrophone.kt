package app.sleep

import android.media.AudioRecord
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The microphone in tests: a buffer of two model windows, filled by [sound] (read number, sample index). */
@Implements(AudioRecord::class)
class FakeMicrophone {
    companion object {
        @Volatile var sound: (Int, Int) -> Float = { _, _ -> 0f }
        @Volatile var reads = 0
    }

    @Implementation
    protected fun native_get_buffer_size_in_frames(): Int = 31200

    @Implementation
    protected fun native_read_in_float_array(data: FloatArray, offset: Int, size: Int, blocking: Boolean): Int {
        val read = reads++
        for (i in 0 until size) data[offset + i] = sound(read, i)
        return size
    }
}

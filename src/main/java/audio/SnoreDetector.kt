/*
 * Decodes an audio file to normalized float PCM and screens recordings for silence. decodeAudio
 * feeds compressed samples from a MediaExtractor into a MediaCodec decoder and turns each 16-bit
 * little-endian output frame into floats, keeping channels interleaved. isSnoring runs that
 * decode, measures RMS energy over half-overlapping windows and returns true when the recording is
 * mostly quiet. The decoder and extractor are released in a finally block whether decoding
 * succeeds or throws.
 */
package audio

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import com.blankj.utilcode.util.LogUtils
import com.sz.sleep.api.entity.SleepAudio

object SnoreDetector {

    /**
     * 将音频文件解码为 FloatArray (PCM)
     */
    fun decodeAudio(path: String): AudioData {
        val extractor = MediaExtractor()
        var codec: MediaCodec? = null
        
        try {
            extractor.setDataSource(path)
            
            var trackIndex = -1
            var format: MediaFormat? = null
            for (i in 0 until extractor.trackCount) {
                val f = extractor.getTrackFormat(i)
                // Only the first track whose MIME type starts with audio/ is decoded; any later
                // audio tracks are ignored.
                if (f.getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true) {
                    trackIndex = i
                    format = f
                    break
                }
            }

            if (trackIndex == -1 || format == null) throw RuntimeException("未找到音频轨道")
            extractor.selectTrack(trackIndex)
            
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            codec.configure(format, null, null, 0)
            codec.start()
            
            val samplesList = mutableListOf<Float>()
            val info = MediaCodec.BufferInfo()
            var sawOutputEOS = false
            var sawInputEOS = false
            
            // 解码循环
            while (!sawOutputEOS) {
                // 输入
                val inputBufferIndex = if (sawInputEOS) -1 else codec.dequeueInputBuffer(10000)
                if (inputBufferIndex >= 0) {
                    val inputBuffer = codec.getInputBuffer(inputBufferIndex)!!
                    val sampleSize = extractor.readSampleData(inputBuffer, 0)
                    if (sampleSize < 0) {
                        // A negative size means the extractor has no more samples, so an empty
                        // buffer flagged end-of-stream tells the decoder to flush.
                        codec.queueInputBuffer(inputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        sawInputEOS = true
                    } else {
                        codec.queueInputBuffer(inputBufferIndex, 0, sampleSize, extractor.sampleTime, 0)
                        extractor.advance()
                    }
                }

                // 输出
                val outputBufferIndex = codec.dequeueOutputBuffer(info, 10000)
                // Negative indices such as try-again or format-changed are skipped, and the loop
                // polls again until a buffer carries the end-of-stream flag.
                if (outputBufferIndex >= 0) {
                    val outputBuffer = codec.getOutputBuffer(outputBufferIndex)!!
                    
                    // 将 Byte -> PCM(Short) -> Float (-1.0 to 1.0)
                    val dataSize = info.size
                    val bytes = ByteArray(dataSize)
                    outputBuffer.get(bytes)
                    
                    // 直接转换所有采样点
                    
                    // 16bit PCM Little Endian
                    for (i in 0 until dataSize step 2) {
                        // An odd trailing byte is dropped because it cannot form a full 16-bit
                        // sample.
                        if (i + 1 < dataSize) {
                            // The low byte is masked to stay unsigned while the high byte keeps
                            // its sign, e.g. 0xFF then 0x7F gives 32767 and 1.0, and 0x00 then
                            // 0x80 gives -32768 and about -1.00003.
                            val low = bytes[i].toInt() and 0xFF
                            val high = bytes[i + 1].toInt() shl 8
                            val pcmInt = (high or low).toShort()
                            
                            val normalized = pcmInt.toFloat() / 32767.0f // Short.MAX_VALUE
                            samplesList.add(normalized)
                        }
                    }
                    
                    // Returning the buffer lets the codec reuse it; otherwise the decoder runs out
                    // of output buffers.
                    codec.releaseOutputBuffer(outputBufferIndex, false)
                    
                    if ((info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        sawOutputEOS = true
                    }
                }
            }
            
            val sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
            val channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            // Interleaved values are divided by the channel count, e.g. 48000 mono values at 16000
            // Hz give 3000 ms.
            val duration = samplesList.size * 1000L / (sampleRate * channelCount)
            
            return AudioData(samplesList.toFloatArray(), sampleRate, duration)
            
        } finally {
            codec?.stop()
            codec?.release()
            extractor.release()
        }
    }

    /**
     * 静音过滤：解码音频并统计静音窗口的比例
     * 返回 true 表示这是一个静音录音，应该被过滤；
     * 返回 false 表示含有声音，或分析失败。
     */
    fun isSnoring(audioFile: SleepAudio): Boolean {
        try {
            // 解码
            val data = decodeAudio(audioFile.audioPath)

            // 能量过滤 (检测是否静音)
            // 计算每个窗口的 RMS (均方根)，窗口之间重叠一半
            val windowSize = 1024
            var silentWindows = 0
            var totalWindows = 0

            // Windows start every 512 samples and the last start is size minus 1024, so each
            // window is full; 2048 samples give starts 0, 512 and 1024, three windows.
            for (i in 0..data.samples.size - windowSize step windowSize / 2) {
                var rms = 0.0
                for (j in 0 until windowSize) {
                    val s = data.samples[i + j]
                    rms += s * s
                }
                rms = Math.sqrt(rms / windowSize)
                
                // 静音阈值，如果整窗口能量极低，认为是静音
                if (rms < 0.01f) {
                    silentWindows++
                }
                totalWindows++
            }
            
            // 没有完整窗口时按全部静音处理；超过 70% 的窗口都是静音时过滤该音频
            val silenceRatio = if (totalWindows > 0) silentWindows.toFloat() / totalWindows else 1f
            // With three windows, two silent ones give 0.67 and the file is kept; three silent
            // ones give 1.0 and it is filtered.
            if (silenceRatio > 0.7f) {
                LogUtils.iTag("SnoreFilter", "过滤静音音频: ${audioFile.audioPath}, 静音比例: ${"%.2f".format(silenceRatio)}")
                return true
            }

        } catch (e: Exception) {
            // Any failure, including decoding errors, is logged and falls through to false, so
            // files that cannot be analysed are kept.
            LogUtils.eTag("SnoreFilter", "分析音频失败: ${audioFile.audioPath}", e)
        }
        return false
    }
}

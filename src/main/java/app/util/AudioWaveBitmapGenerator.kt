/*
 * Derives a raw PCM file's duration from its size and format, and builds a waveform Path of
 * one-pixel bars drawn rightwards from x = 0. The file is read in chunks of whole columns. Each
 * column's samples are scaled to fractions of full scale, their magnitudes are averaged, and a bar
 * centred on the rect's vertical centre is added. Both methods catch exceptions, log them, and
 * return 0 or null instead.
 */
package app.util

import android.graphics.Path
import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.io.FileInputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs

/**
 * 音频波形 Bitmap 生成器
 * 生成音频波形路径数据（android.graphics.Path）
 */
object AudioWaveBitmapGenerator {
    /**
     * 计算音频文件的时长（毫秒）
     * @param pcmFileData PCM 文件信息
     * @return 音频时长（毫秒），如果计算失败返回 0
     */
    fun calculateDurationMs(pcmFileData: PCMFileData): Long {
        return try {
            val file = File(pcmFileData.path)
            if (!file.exists()) {
                return 0
            }

            // 44100 Hz, 16-bit stereo gives 44100 * 2 * 2 = 176,400 bytes per second, so a
            // 1,764,000-byte file lasts 10,000 ms. A bitRate below 8 makes this zero, the division
            // throws, and the catch returns 0.
            val bytesPerSecond = pcmFileData.sampleRate * (pcmFileData.bitRate / 8) * pcmFileData.channelCount
            file.length() * 1000 / bytesPerSecond  // 转换为毫秒
        } catch (e: Exception) {
            LogUtils.iTag("AudioWaveBitmapGenerator", "Failed to calculate audio duration: ${e.message}")
            0
        }
    }

    /**
     * 生成音频波形路径数据
     * @param pcmFileData PCM 文件信息
     * @return 波形路径，如果生成失败返回 null
     */
    fun generateWavePath(pcmFileData: PCMFileData): Path? {
        try {
            val file = File(pcmFileData.path)
            if (!file.exists()) {
                return null
            }

            val path = Path()
            val rect = pcmFileData.rect
            // Bytes per frame, with one sample per channel: 16-bit stereo is 2 * 2 = 4.
            val bytesPerSample = pcmFileData.bitRate / 8 * pcmFileData.channelCount
            
            // 计算每个像素需要采样的点数
            val step = (file.length() / bytesPerSample).let {
                if (it > rect.width()) {
                    (it / rect.width()).toInt()
                } else {
                    1
                }
            }

            // Holds one column of audio, so each read covers whole columns.
            val buffer = ByteBuffer.allocate(
                bytesPerSample * step
            ).order(
                ByteOrder.LITTLE_ENDIAN
            )
            
            FileInputStream(pcmFileData.path).use {
                it.channel.use { channel ->
                    var x = 0
                    // Starting at 0 makes the first pass draw nothing and only do the first read;
                    // the -1 returned at end of file ends the loop.
                    var byteRead = 0
                    // 循环读取直到文件结束
                    while (byteRead != -1) {
                        (buffer as Buffer).flip()
                        // After flip, the buffer is read from position 0 up to the bytes just
                        // read. Only whole columns are drawn, so a full read into the 8000-byte
                        // buffer from the example gives one column.
                        for (i in 0 until byteRead / bytesPerSample / step) {
                            val result =   Array<Pair<Float, Float>>(step) {
                                when (pcmFileData.bitRate) {
                                    8 -> {
                                        Pair(
                                            buffer.get() / Byte.MIN_VALUE.toFloat(),
                                            if (pcmFileData.channelCount == 2) {
                                                buffer.get() / Short.MIN_VALUE.toFloat()
                                            } else {
                                                0f
                                            }
                                        )
                                    }
        
                                    32 -> {
                                        Pair(
                                            buffer.int / Int.MIN_VALUE.toFloat(),
                                            if (pcmFileData.channelCount == 2) {
                                                buffer.int / Int.MIN_VALUE.toFloat()
                                            } else {
                                                0f
                                            }
                                        )
                                    }
        
                                    else -> {
                                        Pair(
                                            buffer.short / Short.MIN_VALUE.toFloat(),
                                            if (pcmFileData.channelCount == 2) {
                                                buffer.short / Short.MIN_VALUE.toFloat()
                                            } else {
                                                0f
                                            }
                                        )
                                    }
                                }
                            }
        
                            // Dividing by the type's MIN_VALUE scaled each sample to about -1..1
                            // with its sign flipped, and abs removes the sign before averaging.
                            val average = result.map { abs(it.first) }.average()
        
                            // With centerY 50, height 100 and average 0.1, the bar spans y 30 to
                            // 70, between x and x + 1.
                            path.addRect(
                                x.toFloat(), (rect.centerY() - average * rect.height() * 2.0).toFloat(), (++x).toFloat(),
                                (rect.centerY() + average * rect.height() * 2.0).toFloat(), Path.Direction.CW
                            )
                        }
                        (buffer as Buffer).clear()
                        byteRead = channel.read(buffer)
                    }
                }
            }
            return path
        } catch (e: Exception) {
            LogUtils.iTag("AudioWaveBitmapGenerator", "Failed to generate wave path: ${e.message}")
            return null
        }
    }
}

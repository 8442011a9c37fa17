/*
 * Reads an audio file's duration in milliseconds with MediaExtractor, giving -1 for a missing
 * file, a file with no audio track, or any exception.
 */
package app.util

import android.media.MediaExtractor
import android.media.MediaFormat
import com.blankj.utilcode.util.FileUtils

object AudioDurationUtil {
    
    /**
     * 获取音频文件的时长（毫秒）
     * @param audioPath 音频文件路径
     * @return 音频时长（毫秒），如果获取失败返回 -1
     */
    fun getAudioDurationMs(audioPath: String): Long {
        if (!FileUtils.isFileExists(audioPath)) {
            return -1  
        }
        
        // The extractor is released on every exit path below, including the catch.
        val retriever = MediaExtractor()
        try {
            retriever.setDataSource(audioPath)
            
            // 获取音频轨道
            for (i in 0 until retriever.trackCount) {
                val format = retriever.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME)
                
                if (mime?.startsWith("audio/") == true) {
                    // Only the first "audio/" track counts; KEY_DURATION is in microseconds, so
                    // 183,500,000 becomes 183,500 ms.
                    val durationUs = format.getLong(MediaFormat.KEY_DURATION)
                    retriever.release()
                    return durationUs / 1000  
                }
            }
            retriever.release()
        } catch (e: Exception) {
            e.printStackTrace()
            retriever.release()
        }
        
        // Reached when no track has an audio MIME type or when extraction threw.
        return -1  
    }
}

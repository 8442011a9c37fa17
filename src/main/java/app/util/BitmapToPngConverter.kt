/*
 * Writes a Bitmap to a PNG file at the given path, creating missing parent directories first.
 * Results are only logged, not returned, and IOException and other Exceptions are caught.
 */
package app.util

import android.graphics.Bitmap
import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Bitmap 转 PNG 工具类
 * 将 Bitmap 保存为 PNG 格式的文件
 */
object BitmapToPngConverter {
    /**
     * 将 Bitmap 保存为 PNG 文件
     * @param bitmap 要保存的 Bitmap 对象
     * @param outputPath 输出 PNG 文件路径
     */
    fun saveBitmapAsPng(bitmap: Bitmap?, outputPath: String) {
        // A null bitmap or an empty path is logged, and nothing is written.
        if (bitmap == null || outputPath.isEmpty()) {
            LogUtils.iTag("BitmapToPngConverter", "Invalid bitmap or output path")
            return
        }
        
        try {
            val file = File(outputPath)
            
            // 确保目录存在
            file.parentFile?.let { parentDir ->
                if (!parentDir.exists()) {
                    // The mkdirs result is not checked; if the directory is still missing, opening
                    // the stream throws and the IOException branch logs it.
                    parentDir.mkdirs()
                }
            }
            
            // use closes the stream even if compress throws. PNG is lossless, so the quality value
            // 100 does not change the output.
            FileOutputStream(file).use { outputStream ->
                val success = bitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    outputStream
                )
                outputStream.flush()
                
                if (success) {
                    LogUtils.iTag("BitmapToPngConverter", "Successfully converted bitmap to PNG: $outputPath")
                } else {
                    LogUtils.iTag("BitmapToPngConverter", "Failed to compress bitmap to PNG")
                }
            }
        } catch (e: IOException) {
            LogUtils.iTag("BitmapToPngConverter", "Error converting bitmap to PNG: ${e.message}")
        } catch (e: Exception) {
            LogUtils.iTag("BitmapToPngConverter", "Unexpected error converting bitmap to PNG: ${e.message}")
        }
    }
}

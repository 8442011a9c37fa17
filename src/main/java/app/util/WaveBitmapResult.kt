package app.util

import android.graphics.Bitmap

/**
 * 波形 Bitmap 结果类
 * @param bitmap 波形 Bitmap
 * @param durationMs 音频时长（毫秒）
 */
data class WaveBitmapResult(
    val bitmap: Bitmap?,
    val durationMs: Long
)

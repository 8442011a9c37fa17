/*
 * Describes a raw PCM file and the rectangle its waveform is drawn into, with value equality over
 * all five properties.
 */
package app.util

import android.graphics.Rect

/**
 * PCM 文件数据信息类
 */
data class PCMFileData(
    val path: String,
    val sampleRate: Int,
    val bitRate: Int,
    val channelCount: Int,
    val rect: Rect
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PCMFileData

        if (sampleRate != other.sampleRate) return false
        if (bitRate != other.bitRate) return false
        if (channelCount != other.channelCount) return false
        if (path != other.path) return false
        if (rect != other.rect) return false

        return true
    }

    /**
     * Combines the fields with the multiply-by-31 scheme. Rect is mutable, so changing rect after
     * using an instance as a hash key changes its hash.
     */
    override fun hashCode(): Int {
        var result = sampleRate
        result = 31 * result + bitRate
        result = 31 * result + channelCount
        result = 31 * result + path.hashCode()
        result = 31 * result + rect.hashCode()
        return result
    }
}

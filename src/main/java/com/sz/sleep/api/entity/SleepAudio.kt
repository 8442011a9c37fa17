/*
 * Holds one recorded sleep audio entry, with Gson names for JSON and Java serialization, plus
 * helpers that check, delete and name its audio and wave files. Each delete runs the matching
 * existence check first, so an empty path never reaches FileUtils.delete.
 */
package com.sz.sleep.api.entity

import com.blankj.utilcode.util.FileUtils
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 睡眠音频数据实体类
 */
data class SleepAudio(
    @SerializedName("timeMillis")
    val timeMillis: Long,

    @SerializedName("time")
    val time: String,

    @SerializedName("timeLength")
    val timeLength: Long,

    @SerializedName("audioPath")
    val audioPath: String,

    @SerializedName("length")
    val length: Long,

    @SerializedName("type")
    val type: Int,

    @SerializedName("decibel")
    val decibel: Double,

    @SerializedName("wavePath")
    val wavePath: String
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    /**
     * 判断音频文件是否存在
     * @return 音频文件是否存在
     */
    fun hasValidAudioFile(): Boolean {
        // An empty path returns false without touching the file system.
        return audioPath.isNotEmpty() && FileUtils.isFileExists(audioPath)
    }

    /**
     * 判断波形文件是否存在
     * @return 波形文件是否存在
     */
    fun hasValidWaveFile(): Boolean {
        return wavePath.isNotEmpty() && FileUtils.isFileExists(wavePath)
    }

    /**
     * 删除音频文件
     * @return 删除是否成功，文件不存在时也返回true
     */
    fun deleteAudioFile(): Boolean {
        return if (hasValidAudioFile()) {
            // This returns FileUtils.delete's own result, so false means the file existed but was
            // not removed.
            FileUtils.delete(audioPath)
        } else {
            true // 文件不存在视为删除成功
        }
    }

    /**
     * 删除波形文件
     * @return 删除是否成功，文件不存在时也返回true
     */
    fun deleteWaveFile(): Boolean {
        return if (hasValidWaveFile()) {
            FileUtils.delete(wavePath)
        } else {
            true // 文件不存在视为删除成功
        }
    }

    /**
     * 获取音频文件名
     * @return 音频文件名
     */
    fun getAudioFileName(): String {
        return if (audioPath.isNotEmpty()) {
            // With no slash, lastIndexOf gives -1 and +1 gives 0, so the whole path is returned;
            // "/a/b.wav" gives "b.wav".
            audioPath.substring(audioPath.lastIndexOf("/") + 1)
        } else {
            ""
        }
    }

    /**
     * 获取波形文件名
     * @return 波形文件名
     */
    fun getWaveFileName(): String {
        return if (wavePath.isNotEmpty()) {
            // A path ending in "/" yields "".
            wavePath.substring(wavePath.lastIndexOf("/") + 1)
        } else {
            ""
        }
    }
}

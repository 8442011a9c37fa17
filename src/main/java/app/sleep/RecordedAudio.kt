/*
 * Holds one finished clip's file path, sound type, length in milliseconds, start timestamp and
 * byte size, and prints them under the name AudioRecord.
 */
package app.sleep

/**
 * 已录制的音频数据类
 */
data class RecordedAudio(
    /** 音频文件的路径 */
    val filePath: String,
    /** 音频的声音类型 */
    val category: SoundType,
    /** 音频的持续时间，以毫秒为单位 */
    val duration: Long,
    /** 音频的录制时间，以时间戳表示 */
    val recordTime: Long,
    /** 音频文件的大小，以字节为单位 */
    val fileSize: Long
) {
    override fun toString(): String =
        "AudioRecord(filePath=$filePath, category=$category, duration=$duration, recordTime=$recordTime, fileSize=$fileSize)"
}

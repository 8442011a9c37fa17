package app.util

/**
 * 每小时统计数据类
 */
data class HourlyStatistics(
    val hour: String,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val averageDecibel: Double,
    val maxDecibel: Double,
    val minDecibel: Double,
    val sampleCount: Int,
    val decibelList: List<Double>
)

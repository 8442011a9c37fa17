/*
 * Holds decibel samples grouped by hour keys formatted "yyyy-MM-dd HH" and turns them into
 * HourlyStatistics. getStatistics can be called at any time to snapshot every non-empty hour.
 * stopRecording runs once to compute and log the figures for the hour that is current when it is
 * called.
 */
package app.util

import app.sleep.ClassificationListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class HourlyStatsCollector{
    // 每小时统计数据收集
    val statsByHour = ConcurrentHashMap<String, MutableList<Double>>()
    val listeners = mutableListOf<ClassificationListener>()
    private val isRecording = AtomicBoolean(true)
    /**
     * This is a getter, so the key is recomputed on each read, and dateFormat, declared below, is
     * already set when it runs.
     */
    private val currentHour: String
        get() = dateFormat.format(Date())
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH", Locale.getDefault())

    /**
     * 获取统计数据
     */
    fun getStatistics(): List<HourlyStatistics> {
        // Empty hours are skipped, each list is copied, and startTime and endTime stay at their
        // default 0. Sorting by the key string gives time order when the formatted digits are
        // ASCII.
        return statsByHour.filterValues { it.isNotEmpty() }.map { (hour, decibelList) ->
            HourlyStatistics(
                hour = hour,
                averageDecibel = decibelList.average(),
                maxDecibel = decibelList.maxOrNull() ?: 0.0,
                minDecibel = decibelList.minOrNull() ?: 0.0,
                sampleCount = decibelList.size,
                decibelList = ArrayList(decibelList)
            )
        }.sortedBy { it.hour }
    }

    /**
     * 生成每小时统计数据
     */
    private fun generateHourlyStatistics(hour: String) {
        val decibelList = statsByHour[hour]
        // When the hour has no samples, the method returns silently and nothing is logged.
        if (decibelList == null || decibelList.isEmpty()) {
            return
        }
        
        val avgDecibel = decibelList.average()
        val maxDecibel = decibelList.maxOrNull() ?: 0.0
        val minDecibel = decibelList.minOrNull() ?: 0.0
        val sampleCount = decibelList.size
        
        // 通知监听器
        listeners.forEach { listener ->
            try {
                // 监听器暂无每小时统计回调
            } catch (e: Exception) {
                com.blankj.utilcode.util.LogUtils.eTag("AudioDec", "Error notifying hourly statistics", e)
            }
        }
        
        com.blankj.utilcode.util.LogUtils.iTag("AudioDec", "Generated hourly statistics for $hour: avg=${avgDecibel}, samples=$sampleCount")
    }

    /**
     * 停止录音，并生成当前小时的统计数据
     */
    fun stopRecording() {
        // The flag starts true, so only the first call gets past here; later calls return without
        // logging.
        if (!isRecording.get()) {
            return
        }
        
        isRecording.set(false)
        
        try {
            // 生成当前小时的统计数据
            generateHourlyStatistics(currentHour)
            
            
            com.blankj.utilcode.util.LogUtils.iTag("AudioDec", "Audio recording stopped successfully")
        } catch (e: Exception) {
            com.blankj.utilcode.util.LogUtils.eTag("AudioDec", "Error stopping audio recording", e)
        }
    }

}

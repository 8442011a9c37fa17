/*
 * Runs one monitoring pass: SleepSignalFlow is produced on the IO dispatcher, passed through
 * monitorErrorHandler and collected by SleepFlowCollector, and only normal completion records the
 * time.
 */
package app.sleep

import app.util.LogHelper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class SleepMonitorLoop(private val monitor: SleepMonitor) {
    suspend fun run() {
        try {
            SleepSignalFlow()
                .flowOn(Dispatchers.IO)
                .monitorErrorHandler(monitor)
                .collect(SleepFlowCollector(monitor)) // 在协程内调用collect

            // 当Flow收集完成（正常结束）
            SleepMonitor.recordWakeUp(monitor)
        } catch (e: CancellationException) {
            // Cancellation is caught and not rethrown, so run returns normally; both catch paths
            // clear monitorJob and skip the time record.
            monitor.sleepHelper.monitorJob = null
            LogHelper.log("🔄 监测已取消，准备重新开始观察", "SleepMonitoringCoroutine")
        } catch (e: Exception) {
            LogHelper.log("⚠️ 监测过程中发生意外异常：${e.message}", "SleepMonitoringCoroutine")
            monitor.sleepHelper.monitorJob= null
        }
    }
}

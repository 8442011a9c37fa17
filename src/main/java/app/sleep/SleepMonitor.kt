/*
 * Pairs a SleepHelper with an IO coroutine scope and an optional job handle, and records a
 * detection time on that helper.
 */
package app.sleep

import app.util.LogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import sleep.SleepHelper

class SleepMonitor(val sleepHelper: SleepHelper) {
     val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
     var job: Job? = null

    companion object {
       /**
        * Writes the current epoch milliseconds into the helper's triggerTime, replacing any
        * earlier value, then logs the same number.
        */
       fun recordWakeUp(monitor : SleepMonitor) {
            val currentTime = System.currentTimeMillis()
            monitor.sleepHelper.triggerTime = currentTime
            LogHelper.log("✅ 成功检测到用户入睡，时间：$currentTime", "SleepMonitoringCoroutine")
        }
    }
}

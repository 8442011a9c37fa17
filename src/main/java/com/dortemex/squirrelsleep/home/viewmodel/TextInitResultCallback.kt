/*
 * Logs each monitoring result at debug level, then calls release on the held SleepMonitorApi.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import android.util.Log
import com.sz.sleep.api.SleepMonitorApi
import com.sz.sleep.api.entity.MonitoringResult

internal class TextInitResultCallback(private val api: SleepMonitorApi):(MonitoringResult)->Unit {
    override fun invoke(result: MonitoringResult) {
        Log.d("TAG"," 报告 $result")
        api.release()
    }
}

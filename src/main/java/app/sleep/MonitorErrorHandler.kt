package app.sleep

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

import app.util.LogHelper

// 记录监测流程中出现的取消或异常
fun <T> Flow<T>.monitorErrorHandler(monitor: SleepMonitor): Flow<T> = this.catch { e ->
    LogHelper.log(
        (if (e is CancellationException) "监测被取消：" else "监测过程中发生异常：") + e.message,
        "SleepMonitoringCoroutine"
    )
  }

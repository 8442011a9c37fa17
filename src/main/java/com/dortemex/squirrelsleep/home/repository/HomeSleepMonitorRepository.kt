/*
 * Wraps one sleep-monitoring SDK object so the rest of the app can start and stop monitoring,
 * build a report, register event listeners and read history. SDK callbacks reach the caller's
 * lambdas unchanged, except that the stop result is logged as JSON first. The history query is
 * turned into a suspend call. stopSleep asks for the stop and then releases the SDK object
 * straight away.
 */
package com.dortemex.squirrelsleep.home.repository

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.dortemex.squirrelsleep.base.BaseRepository
import com.dortemex.squirrelsleep.core.network.config_moshi.moshi
import com.sz.sleep.api.SleepMonitorApi
import com.sz.sleep.api.entity.AudioEvent
import com.sz.sleep.api.entity.HistoryQueryResult
import com.sz.sleep.api.entity.MonitoringResult
import com.sz.sleep.api.entity.SleepReport
import com.sz.sleep.api.entity.upload.SleepAllInfo
import com.sz.sleep.api.entity.upload.SleepStage
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class HomeSleepMonitorRepository @Inject constructor() : BaseRepository {

    /**
     * One SDK instance, built from the application context, is shared by every method here, so
     * listeners, monitoring state and release all act on the same object.
     */
    private val sleepMonitorApi = SleepMonitorApi(Utils.getApp())

    fun startSleep(
        isFillingRecords: Boolean = false,
        onMonitoringResult: (MonitoringResult) -> Unit
    ) {
        // isFillingRecords defaults to false and is handed to the SDK unchanged, and each
        // MonitoringResult it reports is forwarded to the caller.
        sleepMonitorApi.startMonitoring(isFillingRecords) {
            onMonitoringResult(it)
        }
    }

    fun stopSleep(
        onMonitoringResult: (MonitoringResult) -> Unit
    ) {
        sleepMonitorApi.stopMonitoring {
            // The result is serialised with the shared Moshi instance only for this error-level
            // log line, and the caller still receives the original object.
            LogUtils.e("停止监测${moshi.adapter(MonitoringResult::class.java).toJson(it)}")
            onMonitoringResult(it)
        }
        // release runs as soon as stopMonitoring returns, without waiting for the stop callback to
        // fire.
        sleepMonitorApi.release()
    }

    /**
     * Runs synchronously on the calling thread and returns whatever report the SDK builds from the
     * given data.
     */
    fun buildSleepReport(
        sleepAllInfo: SleepAllInfo,
    ): SleepReport = sleepMonitorApi.buildSleepReport(sleepAllInfo)

    fun setOnMonitoringResultListener(
        onMonitoringResult: (MonitoringResult) -> Unit
    ) {
    }

    fun setOnMonitoringCompleteListener(
        onMonitoringComplete: (MonitoringResult) -> Unit
    ) {
    }

    fun setOnAudioDetectedListener(
        onAudioDetected: (AudioEvent) -> Unit
    ) {
        // Each detected audio event is passed straight to the caller's lambda.
        sleepMonitorApi.setAudioListener { audioEvent: AudioEvent ->
            onAudioDetected(audioEvent)
        }
    }

    fun setOnSleepStageChangedListener(
        onSleepStageChanged: (List<SleepStage>) -> Unit
    ) {
        // The caller receives the whole stage list the SDK reports, not just the newest stage.
        sleepMonitorApi.setStageListener { sleepStages: List<SleepStage> ->
            onSleepStageChanged(sleepStages)
        }
    }

    fun setOnVolumeChangedListener(
        onVolumeChanged: (volume: Int, isUpdate: Boolean) -> Unit
    ) {
        // Volume updates come through the SDK's volume listener, and both arguments are forwarded
        // as is.
        sleepMonitorApi.setVolumeListener { volume: Int, isUpdate: Boolean ->
            onVolumeChanged(volume, isUpdate)
        }
    }

    /**
     * The coroutine stays suspended until the SDK invokes the query callback, and because
     * suspendCoroutine is not cancellable, cancelling the caller does not end the wait early.
     */
    suspend fun getAllHistorySleepRecords(): HistoryQueryResult =
        suspendCoroutine { cont ->
            sleepMonitorApi.queryHistorySleepRecordsByDate { historyResult ->
                // A failure while resuming is passed back to the continuation
                runCatching { cont.resume(historyResult) }
                    .onFailure { cont.resumeWithException(it) }
            }
        }
}

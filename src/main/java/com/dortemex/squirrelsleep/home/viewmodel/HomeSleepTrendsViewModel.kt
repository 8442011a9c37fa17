/*
 * Runs sleep monitoring and the sleep trends for the home screen, using HomeSleepMonitorRepository
 * and publishing state to the UI as flows and LiveData. Every monitoring result goes through
 * monitoringCallback. Records are grouped into sleep days by toDayIndex, which counts a record
 * starting before 6:00 toward the day before, and each day keeps only its longest record. The
 * night on screen is held in sleepInfoFlow. loadLatestSleepInfo, showNextReport,
 * showPreviousReport and refreshSleepInfo replace that night, while loadHistoryRecords fills
 * history for the trends.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortemex.squirrelsleep.base.BaseViewModel
import com.dortemex.squirrelsleep.core.network.config_moshi.moshi
import com.dortemex.squirrelsleep.home.model.GetUserInfoResponse
import com.dortemex.squirrelsleep.home.repository.HomeSleepMonitorRepository
import com.sz.sleep.api.entity.AudioEvent
import com.sz.sleep.api.entity.HistoryQueryResult
import com.sz.sleep.api.entity.HistorySleepRecord
import com.sz.sleep.api.entity.MonitoringResult
import com.sz.sleep.api.entity.SleepReport
import com.sz.sleep.api.entity.upload.SleepAllInfo
import com.sz.sleep.api.entity.upload.SleepStage
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.withContext

@HiltViewModel
class HomeSleepTrendsViewModel @Inject constructor(
    private val repository: HomeSleepMonitorRepository
) : BaseViewModel() {
    companion object {
        /**
         * Six hours in milliseconds (21,600,000). toDayIndex subtracts it, so a night that starts
         * after midnight still counts toward the evening before.
         */
        const val DAY_SHIFT_MILLIS = ((6 * 60 + 0) * 60 * 1000)
    }
    /**
     * toDayIndex reuses and changes this single instance for every day comparison. Its previous
     * field values don't matter, because each call sets the time again.
     */
    var calendar = Calendar.getInstance()

    /**
     * The Int is the limit the load was asked for. monitoringCallback reads it back so it can
     * reload the same range.
     */
    private val historyLiveData: MutableLiveData<Pair<Int, HistoryQueryResult>> = MutableLiveData()
    val history: LiveData<Pair<Int, HistoryQueryResult>> = historyLiveData

    /**
     * Null until a record or report has loaded, or after logout. showNextReport and
     * showPreviousReport do nothing while it is null.
     */
    private val sleepInfoFlow: MutableStateFlow<SleepAllInfo?> = MutableStateFlow(null)
    val sleepInfoStateFlow: StateFlow<SleepAllInfo?> = sleepInfoFlow

    /**
     * Set when a start fails with the too-short message. Cleared by startSleep and logout.
     */
    var tooShortFlag: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Set when a SleepReport arrives. Cleared by startSleep and logout.
     */
    var sleepReportFlag: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Becomes true only after a successful start. It becomes false on stop, on logout, or when a
     * start fails over permissions.
     */
    private val sleepingFlag: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val sleepingStateFlow: StateFlow<Boolean> = sleepingFlag

    /**
     * Written on the main thread from the repository's volume callback, once startSleep has
     * registered that callback.
     */
    private val volumeFlow = MutableStateFlow(0)
    val volumeStateFlow: StateFlow<Int> = volumeFlow.apply {
        var drop = 0
        filter { drop++ % 16 != 0 }
    }

    /**
     * The most recent report from this session. When it is set, refreshSleepInfo prefers it to a
     * repository load.
     */
    @Volatile
    private var latestReport: SleepReport? = null
    /**
     * Stays null until combineWithUserInfo is called, so callers must call that first.
     */
    var combinedFlow: Flow<Pair<Int, SleepAllInfo?>>? = null

    /**
     * Registered as the result and stop listener with the repository. Failures and data are
     * checked separately, so a failed result that carries a report is still handled below.
     */
    val monitoringCallback: (MonitoringResult) -> Unit = { result: MonitoringResult ->
        if (!result.success) {
            // A permission failure clears the sleeping state. A message saying a session is
            // already running is ignored.
            if (result.message.contains("权限"))
                sleepingFlag.value = false
            else if(!result.message.contains("已在进行")){
                // A session under 30 minutes raises tooShortFlag. Any other failure is only
                // logged.
                if(result.message.contains("不足30分钟"))
                    tooShortFlag.value = true
                else
                    Log.e("Sleep", "启动失败: ${result.message}")
            }
        }
        when (result.data) {
            is SleepAllInfo -> {
            }
            is SleepReport -> {
                latestReport = result.data
                sleepReportFlag.value = true
                // The report's data becomes the night on screen, in place of any older record.
                sleepInfoFlow.value = result.data.sleepAllInfo
                // The trends reload the range they show, so the new night is in them.
                loadHistoryRecords(history.value?.first ?: 7)
            }
            else -> {  }
        }
    }

    init {
        if(calendar == null)
            calendar = Calendar.getInstance()

        // Loads the newest seven sleep days for the trends.
        loadHistoryRecords(7)

        loadLatestSleepInfo()
    }

    /**
     * Shows the longest record of the newest sleep day, or null when the repository has no
     * records.
     */
    private fun loadLatestSleepInfo() {
        launch {
            sleepInfoFlow.value = repository.getAllHistorySleepRecords().let { result ->
                result.records.takeIf { it.isNotEmpty() }
                    ?.sortedByDescending { it.startTimeMillis }
                    ?.let { sorted ->
                        if (sorted.isEmpty())
                            null
                        else {
                            // longest record of the latest day, scanning the records newest first
                            var best = sorted.first()
                            // Newest first, so the loop stops at the first record from an older
                            // day. For example, records of 7h and 8h on the newest day and 9h on
                            // the day before give the 8h record.
                            for (record in sorted) {
                                if (toDayIndex(best.startTimeMillis) != toDayIndex(record.startTimeMillis))
                                    break
                                // On a tie, the record later in the order (the one that started
                                // earlier) wins. This matches the fold used elsewhere.
                                if (best.endTimeMillis - best.startTimeMillis <= record.endTimeMillis - record.startTimeMillis)
                                    best = record
                            }
                            best
                        }
                    }
            }?.sleepData
        }
    }
    /**
     * Example at UTC+8: a start at 02:30 on day D moves back to 20:30 on D−1. The hour is then set
     * to 8 local (midnight UTC), and dividing by a day's milliseconds gives D−1's index. A start
     * at 23:00 on D gives D.
     */
    private fun toDayIndex(time: Long): Int {
        calendar.setTimeInMillis(time - DAY_SHIFT_MILLIS)
        // Setting the hour to the zone's raw offset lines local midnight up with UTC midnight
        // before the division. Daylight saving time is not part of rawOffset.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.timeZone.rawOffset / 1000 / 3600)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return (calendar.getTimeInMillis() / 1000 / 3600 / 24).toInt()
    }
    /**
     * Stops with an empty callback, so any result from that stop is dropped. All session state is
     * then reset before the latest stored night is loaded again.
     */
    fun logout() {
        repository.stopSleep { }
        sleepingFlag.value = false
        sleepInfoFlow.value = null
        latestReport = null
        tooShortFlag.value = false
        sleepReportFlag.value = false
        loadLatestSleepInfo()
    }

    /**
     * Moves to a newer day. The days are ordered newest first, so index − 1 is the next newer one.
     */
    fun showNextReport() {
        sleepInfoFlow.value?.let {
            launch {
                repository.getAllHistorySleepRecords().let { result ->
                    result.records.takeIf { it.isNotEmpty() }
                        ?.sortedByDescending { it.startTimeMillis }
                        ?.let { sorted ->
                            buildList {
                                // The fold carries the best record of the current day. When the
                                // day changes it adds that best record and starts over with cur,
                                // and the final let adds the last day's best.
                                sorted
                                    .fold(sorted.first()) { last, cur ->
                                        if (toDayIndex(last.startTimeMillis) == toDayIndex(cur.startTimeMillis))
                                            if (last.endTimeMillis - last.startTimeMillis > cur.endTimeMillis - cur.startTimeMillis)
                                                last
                                            else
                                                cur
                                        else {
                                            add(last)
                                            cur
                                        }
                                    }.let {
                                        add(it)
                                    }
                            }
                        }
                        ?: result.records
                }.let { records ->
                    records.indexOfFirst { toDayIndex((sleepInfoFlow.value ?: return@launch).startTimeMillis) == toDayIndex(it.startTimeMillis) }.let { index ->
                        records
                            .getOrNull(index - 1)
                            ?.also { sleepInfoFlow.value = it.sleepData }
                            ?: ToastUtils.showLong("没有更多了")
                    }
                }
            }
        }
    }
    fun startMonitoring() {
        repository.setOnMonitoringResultListener(monitoringCallback)
    }
    /**
     * Moves to an older day. Days are sorted oldest first here, so index − 1 is the day before the
     * one shown.
     */
    fun showPreviousReport() {
        sleepInfoFlow.value?.let {
            launch {
                repository.getAllHistorySleepRecords().let { result ->
                    result.records.takeIf { it.isNotEmpty() }
                        ?.sortedBy { it.startTimeMillis }
                        ?.let { sorted ->
                            buildList {
                                sorted
                                    .fold(sorted.first()) { last, cur ->
                                        if (toDayIndex(last.startTimeMillis) == toDayIndex(cur.startTimeMillis))
                                            if (last.endTimeMillis - last.startTimeMillis > cur.endTimeMillis - cur.startTimeMillis)
                                                last
                                            else
                                                cur
                                        else {
                                            add(last)
                                            cur
                                        }
                                    }.let {
                                        add(it)
                                    }
                            }
                        }
                        ?: result.records
                }.let { records ->
                    records.indexOfFirst { toDayIndex((sleepInfoFlow.value ?: return@launch).startTimeMillis) == toDayIndex(it.startTimeMillis) }.let { index ->
                        records
                            .getOrNull(index - 1)
                            .let {
                                // Logs the chosen record as JSON, or null when there is no earlier
                                // day.
                                LogUtils.e(moshi.adapter(HistorySleepRecord::class.java).toJson(it))
                                it
                            }
                            ?.also { sleepInfoFlow.value = it.sleepData }
                            ?: ToastUtils.showLong("没有更多了")
                    }
                }
            }
        }
    }

    /**
     * With no report from this session, it falls back to the newest record stored.
     */
    fun refreshSleepInfo() {
        latestReport?.let {
            sleepInfoFlow.value = it.sleepAllInfo
        }
        if(latestReport == null)
            loadLatestSleepInfo()
    }

    /**
     * Registers the same callback as the completion listener, so completion results get the same
     * handling as live results.
     */
    fun stopMonitoring() {
        repository.setOnMonitoringCompleteListener(monitoringCallback)
    }

    fun setOnAudioDetectedListener(listener: (AudioEvent) -> Unit) {
        repository.setOnAudioDetectedListener { listener(it) }
    }

    fun setOnSleepStageChangedListener(listener: (List<SleepStage>) -> Unit) {
        repository.setOnSleepStageChangedListener { listener(it) }
    }

    fun setOnVolumeChangedListener(listener: (Int, Boolean) -> Unit) {
        repository.setOnVolumeChangedListener { volume, noise ->
            listener(volume, noise)
                }
    }

    /**
     * Flags are cleared first so that results from an earlier session don't stay visible.
     */
    fun startSleep() {
        tooShortFlag.value = false
        sleepReportFlag.value = false
        // The start result goes through monitoringCallback before the sleeping state is set, so a
        // failed start never marks the session as sleeping.
        repository.startSleep {
            monitoringCallback(it)
            if (it.success) {
                sleepingFlag.value = true
            }
        }
        // The repository callback may come off the main thread. The value is posted through a
        // coroutine that switches to Main, and the second argument is ignored.
        setOnVolumeChangedListener { volume, rank ->
                launch {
                    withContext(Dispatchers.Main) {
                        volumeFlow.value = volume
                    }
                }
        }
    }

    fun stopSleep() {
        // Passes monitoringCallback so that whatever result the stop delivers gets the usual
        // handling. This includes a SleepReport, which refreshes history.
        repository.stopSleep(monitoringCallback)
        sleepingFlag.value = false
    }

    fun combineWithUserInfo(liveData: StateFlow<GetUserInfoResponse>) {
        // Emits again whenever either flow changes, pairing the value fetchAgeFromData returns
        // with the current night, which may be null.
        combinedFlow = sleepInfoStateFlow.combineTransform(liveData) { sleepInfo, userInfo ->
            emit(userInfo.fetchAgeFromData() to sleepInfo)
        }
    }
    fun generateReport(sleepAllInfo: SleepAllInfo): SleepReport = repository.buildSleepReport(sleepAllInfo)
    /**
     * A limit of zero or less keeps every day. Any failure is swallowed by runCatching, and
     * history keeps its old value.
     */
    fun loadHistoryRecords(limit: Int = -1) {
        launch {
            runCatching {
                repository.getAllHistorySleepRecords().also { result ->
                    (result.records.takeIf { it.isNotEmpty() }
                        ?.sortedByDescending { it.startTimeMillis }
                        ?.let { sorted ->
                            buildList {
                                // Reduces the records to one per sleep day, the longest one, in
                                // the same way as the navigation methods.
                                sorted
                                    .fold(sorted.first()) { last, cur ->
                                    if (toDayIndex(last.startTimeMillis) == toDayIndex(cur.startTimeMillis))
                                        if (last.endTimeMillis - last.startTimeMillis > cur.endTimeMillis - cur.startTimeMillis)
                                            last
                                        else
                                            cur
                                    else {
                                        add(last)
                                        cur
                                    }
                                }.let {
                                    add(it)
                                }
                            }
                        }
                        ?: result.records)
                    .let {
                        // postValue is used because the launch may run off the main thread.
                        // Example: with 10 days and a limit of 7, the result holds the newest 7
                        // days and a count of 7. With 5 days, it holds all 5 and a count of 5.
                        historyLiveData.postValue(limit to if(limit > 0 && it.size > limit)
                            HistoryQueryResult(
                            result.success,
                            result.message,
                            it.sortedByDescending { record -> record.startTimeMillis }.subList(0, limit),
                            limit
                        )
                        else
                            HistoryQueryResult(
                                result.success,
                                result.message,
                                it.sortedByDescending { record -> record.startTimeMillis },
                                it.size
                            )
                        )
                    }
                }
            }
        }
    }
}

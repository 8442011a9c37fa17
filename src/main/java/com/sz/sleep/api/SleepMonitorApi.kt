/*
 * Runs a sleep session from start to stored result and offers lookups over the stored results, all
 * through callbacks instead of suspend functions. startMonitoring checks permission and state
 * flags, prepares currentSleepInfo (from the SLEEP_UPLOAD_KEY cache or a fresh record) and starts
 * a new recorder whose RecordingListener forwards detected audio. stopMonitoring then reads the
 * latest accelerometer rows through Room on an IO coroutine, derives movement peaks and FFT-based
 * stages, and computes score, sleep age and efficiency. It packs these into a SleepAllInfo saved
 * in MMKV under "sleep_data_" plus the start minute, and returns a SleepReport on the main thread.
 * The history methods scan those keys, and buildSleepReport turns any stored record into a report.
 */
package com.sz.sleep.api

import android.Manifest
import android.content.Context
import android.text.TextUtils
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.database.bean.SleepAccBean
import app.database.bean.SleepTableBean
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.sz.sleep.api.entity.AudioEvent
import com.sz.sleep.api.entity.HistoryQueryResult
import com.sz.sleep.api.entity.HistorySleepRecord
import com.sz.sleep.api.entity.MonitoringResult
import com.sz.sleep.api.entity.MonitoringState
import com.sz.sleep.api.entity.SleepAudio
import com.sz.sleep.api.entity.SleepAudioList
import com.sz.sleep.api.entity.SleepDisorders
import com.sz.sleep.api.entity.SleepQuality
import com.sz.sleep.api.entity.SleepReport
import com.sz.sleep.api.entity.SleepStatusEnum
import com.sz.sleep.api.entity.StageStatistics
import com.sz.sleep.api.entity.upload.SleepAllInfo
import com.sz.sleep.api.entity.upload.SleepNoise
import com.sz.sleep.api.entity.upload.SleepStage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.AmplitudePoint
import model.SleepSessionData
import model.SleepStageResult
import model.StageTimestamp
import org.jtransforms.fft.FloatFFT_1D
import sleep.SleepHelper
import app.sleep.AppState
import app.sleep.RecordedAudio
import app.sleep.RecordingListener
import app.sleep.SleepAudioRecorder
import app.sleep.SleepTaskHelper
import app.sleep.SoundType
import app.util.MmkvStore
import app.util.RandomHolder
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.TimeZone

/**
 * 睡眠监测外部对外暴露的接口类。
 *
 * 提供开始睡眠监测、停止监测、查看最新或历史记录等能力，
 * 统一管理 [SleepAudioRecorder] 的生命周期，并向外部分发
 * 音频事件与状态变化。
 *
 * 主要职责：
 * - 协调录音服务（[SleepAudioRecorder]）的启动与停止；
 * - 监听音频事件并转发为 [AudioEvent]；
 * - 维护监测状态并通知 UI（[MonitoringState]）；
 * - 根据采集的数据生成/恢复 [SleepAllInfo] 并构建 [SleepReport]；
 * - 管理 MMKV 持久化以支持“恢复上次睡眠”；
 * - 提供历史睡眠记录的查询与删除能力。
 *
 * 注意：本类所有对外方法均为非挂起函数，结果多以 Kotlin 回调形式返回，
 * 便于在 Java 或其他非协程环境直接调用。
 *
 * @param context 用于拿到应用上下文，从而初始化录音器等组件。
 */
class SleepMonitorApi(private val context: Context) {

    // 监测相关组件
    private var monitor: SleepAudioRecorder? = null
    /**
     * Set true only after the recorder has started, and cleared at the very start of
     * stopMonitoring and in release; while true, a second startMonitoring is rejected.
     */
    private var isMonitoring = false
    /**
     * Set false on start and on release; when true, getMonitoringState reports PAUSED unless
     * isStopped is also set.
     */
    private var isPaused = false
    /**
     * Set true as soon as stopMonitoring passes its entry check and kept until the next successful
     * start or release; getMonitoringState checks it first, so STOPPED wins over the other flags.
     */
    private var isStopped = false
    private var needsReset = false  // 标记是否需要重置监测

    // UI回调
    private var stateListener: ((MonitoringState) -> Unit)? = null
    /**
     * Called directly from onAudioDetected on whatever thread the recorder reports from; unlike
     * stateListener it is not posted to the main thread.
     */
    private var audioListener: ((AudioEvent) -> Unit)? = null
    private var stageListener: ((List<SleepStage>) -> Unit)? = null
    private var volumeListener: ((volume: Int, isUpdate: Boolean) -> Unit)? = null

    // 当前睡眠信息（用于产生 SleepReport）
    private var currentSleepInfo: SleepAllInfo? = null

    /**
     * 注册音频事件监听器，将录音回调转换为对外可消费的 [AudioEvent]。
     *
     * 说明：
     * - 转发给通过 [setAudioListener] 设置的回调。
     */
    private fun registerAudioListener() {
        // Only onAudioDetected does any work; the start and finish callbacks are left empty
        // because stopping is driven by stopMonitoring.
        val listener = object : RecordingListener {
            override fun onRecordingStarted(category: SoundType) {
                // 可选：提供因业务需要的扩展
            }

            // The type code here is the SoundType ordinal and the name is the category's own
            // label, not the fixed 1–4 codes and getSoundTypeName table used for stored audio in
            // collectAudioEvents.
            override fun onAudioDetected(audioRecord: RecordedAudio) {
                // 只在业务外部有监听时才转发
                audioListener?.invoke(
                    AudioEvent(
                        soundTypeCode = audioRecord.category.ordinal,
                        timeString = TimeUtils.millis2String(audioRecord.recordTime),
                        timestamp = audioRecord.recordTime,
                        filePath = audioRecord.filePath,
                        fileSize = audioRecord.fileSize,
                        soundTypeName = audioRecord.category.label,
                    )
                )
            }

            override fun onRecordingFinished(audioRecord: RecordedAudio?) {
                // 停止录音由外部 stopMonitoring 管理，无需在此处处理
            }
        }

        // 将监听器注册到全局 AppState 中（单例按需创建），便于统一分发
        var appState = AppState.instance
        // Double-checked creation under AppState.guard: the second read inside the lock picks up
        // an instance another thread may have created after the first read, so only one AppState
        // is installed.
        if (appState == null) {
            synchronized(AppState.guard) {
                appState = AppState.instance
                if (appState == null) {
                    appState = AppState()
                    AppState.instance = appState
                }
            }
        }
        // The listener goes both into the shared AppState entries and onto the current recorder;
        // startMonitoring assigns monitor before calling this, so the new recorder is the one that
        // receives it.
        appState!!.entries.add(listener)
        monitor?.listener = listener
    }

    /**
     * 通知状态变更，切换至主线程更新 UI 监听。
     *
     * @param state 最新的监测状态。
     */
    private fun notifyMonitoringState(state: MonitoringState) {
        LogUtils.iTag(TAG, "监测状态变更：$state")
        // A new main-thread coroutine per change lets stopMonitoring raise states from its IO
        // coroutine; stateListener is read when the coroutine runs, so a listener cleared by
        // release before then is not called.
        CoroutineScope(Dispatchers.Main).launch {
            stateListener?.invoke(state)
        }
    }

    /**
     * 根据睡眠数据构建睡眠报告。
     *
     * @param sleepAllInfo 可供 [buildSleepReport] 使用的睡眠数据。
     */
    fun buildSleepReport(sleepAllInfo: SleepAllInfo): SleepReport {

        // Duration in milliseconds straight from the stored times; a fresh record from
        // restoreSleepInfo has equal start and end, so its duration is 0 and the movement
        // frequency below becomes 0.
        val sleepDuration = sleepAllInfo.endTimeMillis - sleepAllInfo.startTimeMillis

        val allAudioEvents = mutableListOf<AudioEvent>()
        // Events are appended category by category (talk, snore, grinding, cough) and are not
        // sorted by time.
        collectAudioEvents(sleepAllInfo, allAudioEvents)

        // 占位默认值
        val sleepQuality = SleepQuality(0L, 0L, 0, 0f, 0L, 0L, 0f)

        val sleepStats = buildStageStatistics(sleepAllInfo, sleepDuration)

        val sleepDisorders = buildSleepDisorders(sleepAllInfo, sleepDuration)

        // 汇总为 SleepReport
        return SleepReport(
            sleepAllInfo = sleepAllInfo,
            totalDuration = sleepDuration,
            sleepScore = sleepAllInfo.score,
            sleepStages = sleepAllInfo.sleepList,
            audioEvents = allAudioEvents,
            sleepQuality = sleepQuality,
            stageStatistics = sleepStats,
            sleepDisorders = sleepDisorders
        )
    }

    /** 根据分类音频列表统计梦话/磨牙/咳嗽次数，以及移动次数与频率。 */
    private fun buildSleepDisorders(
        sleepAllInfo: SleepAllInfo,
        sleepDuration: Long
    ): SleepDisorders {

        // moveSoundNum is the count of accelerometer peaks that stopMonitoring kept as movements.
        val moveSoundCount = sleepAllInfo.moveSoundNum

        // Movements per hour: for example 12 movements over 21,600,000 ms (6 h) gives 12 / 6 =
        // 2.0; a zero or negative duration gives 0 instead of dividing.
        val moveSoundFrequency = if (sleepDuration > 0.0) {
            (moveSoundCount / (sleepDuration.toDouble() / (60 * 60 * 1000))).toFloat()
        } else {
            0f
        }

        // Each count is the list size, with a null list counted as zero; snoring is not counted
        // here.
        val sleepTalkCount = sleepAllInfo.dreamAudioList?.size ?: 0
        val teethGrindingCount = sleepAllInfo.grindTeethAudioList?.size ?: 0
        val coughCount = sleepAllInfo.coughAudioList?.size ?: 0

        return SleepDisorders(
            turnOverCount = moveSoundCount,
            turnOverFrequency = moveSoundFrequency,
            sleepTalkCount = sleepTalkCount,
            teethGrindingCount = teethGrindingCount,
            coughCount = coughCount
        )
    }

    /**
     * 构建睡眠阶段统计，目前全部为零值占位。
     */
    private fun buildStageStatistics(
        sleepAllInfo: SleepAllInfo,
        sleepDuration: Long
    ): StageStatistics {

        return StageStatistics(
            deepSleepDuration = 0L,
            lightSleepDuration = 0L,
            deepSleepPercentage = 0f,
            lightSleepPercentage = 0f,
            phoneUsageDuration = 0L,
            phoneUsagePercentage = 0f,
            awakeDuration = 0L,
            awakePercentage = 0f
        )
    }

    /** 将分类音频列表聚合为统一的 [AudioEvent] 数组，便于前端统一展示。 */
    private fun collectAudioEvents(
        sleepAllInfo: SleepAllInfo,
        allAudioEvents: MutableList<AudioEvent>
    ) {
        // Codes 1 to 4 match the first four entries of getSoundTypeName; a null list adds nothing
        // because of the safe-call forEach.
        sleepAllInfo.dreamAudioList.let { list ->
            list?.forEach { audio ->
                allAudioEvents.add(audio.toAudioEvent(1))
            }
        }
        sleepAllInfo.snoreAudioList.let { list ->
            list?.forEach { audio ->
                allAudioEvents.add(audio.toAudioEvent(2))
            }
        }
        sleepAllInfo.grindTeethAudioList.let { list ->
            list?.forEach { audio ->
                allAudioEvents.add(audio.toAudioEvent(3))
            }
        }
        sleepAllInfo.coughAudioList.let { list ->
            list?.forEach { audio ->
                allAudioEvents.add(audio.toAudioEvent(4))
            }
        }
    }

    /**
     * 将内部音频记录转为 [AudioEvent]。
     *
     * @param soundTypeCode 类型码。
     */
    private fun SleepAudio.toAudioEvent(soundTypeCode: Int): AudioEvent {
        // A missing time or path becomes an empty string, and the display name comes from
        // getSoundTypeName for the given code.
        return AudioEvent(
            soundTypeCode = soundTypeCode,
            timeString = this.time ?: "",
            timestamp = this.timeMillis,
            filePath = audioPath ?: "",
            fileSize = length,
            soundTypeName = getSoundTypeName(soundTypeCode)
        )
    }

    /**
     * 根据开始时间创建基础的 [SleepAllInfo]，作为缺少数据时的占位数据。
     *
     * @param sleepKey 形如 `yyyy-MM-dd HH:mm`，用于解析起止时间。
     */
    private fun createBaseSleepInfo(sleepKey: String): SleepAllInfo? {
        // Any exception while parsing or formatting is logged, and the method returns null so the
        // caller skips the record.
        return try {
            // 解析时间：sleepKey的格式为 yyyy-MM-dd HH:mm
            val startTimeMillis = TimeUtils.string2Millis(sleepKey, "yyyy-MM-dd HH:mm")

            // 创建基础的SleepAllInfo对象
            val sleepInfo = SleepAllInfo()
            sleepInfo.startTimeMillis = startTimeMillis
            // The end is set 28,800,000 ms (8 h) after the parsed start.
            sleepInfo.endTimeMillis = startTimeMillis + 8 * 60 * 60 * 1000 // 默认8小时后结束
            sleepInfo.startTime = sleepKey
            // The end string carries seconds, while startTime keeps the key text exactly as passed
            // in.
            sleepInfo.endTime = TimeUtils.millis2String(sleepInfo.endTimeMillis, "yyyy-MM-dd HH:mm:ss")
            // 初始化其他必要字段
            sleepInfo.score = 0

            sleepInfo
        } catch (e: Exception) {
            LogUtils.eTag(TAG, "创建基本SleepAllInfo失败", e)
            null
        }
    }

    /**
     * 从 MMKV 中收集所有历史睡眠记录并统一包装成 [HistorySleepRecord]。
     *
     * 只关注形如 `sleep_data_yyyy-MM-dd HH:mm` 的键，避免误读其他持久化项。
     */
    private fun getAllHistorySleepRecords(): List<HistorySleepRecord> {
        val records = mutableListOf<HistorySleepRecord>()

        try {
            // With no MMKV instance the key array is empty and the result is an empty list.
            val keys = MmkvStore.kv?.allKeys() ?: arrayOf()
            // 匹配格式：sleep_data_2025-09-18 21:24
            val datePattern = Regex("^sleep_data_\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}$")
            // Only keys of exactly the form sleep_data_yyyy-MM-dd HH:mm pass; the 11-character
            // prefix is why the date is later read with substring(11, 21).
            val tempKeys = keys.filter { key -> datePattern.matches(key) }
            tempKeys.forEach {
                // Each key is parsed in its own try, so one malformed JSON value only logs a
                // warning and the remaining keys are still read.
                try {
                    val rawData = MmkvStore.getString(it)
                    // Keys whose value is empty are skipped without creating a record.
                    if (TextUtils.isEmpty(rawData)) {
                        return@forEach // 跳过此键
                    }
                    val data = MmkvStore.getString(it)
                    val sleepInfo = if (TextUtils.isEmpty(data)) {
                        // 如果没有数据，创建默认的SleepAllInfo
                        createBaseSleepInfo(it)
                    } else {
                        // 如果有数据，反序列化获取真实的SleepAllInfo
                        GsonUtils.fromJson(data, SleepAllInfo::class.java)
                    }
                    // A null result from deserialization or from createBaseSleepInfo produces no
                    // record.
                    sleepInfo?.let { info ->
                        val record = HistorySleepRecord(
                            id = it,
                            dateKey = it.substring(11, 21), // 提取日期部分
                            startTime = info.startTime ?: it,
                            endTime = info.endTime ?: "",
                            startTimeMillis = info.startTimeMillis,
                            endTimeMillis = info.endTimeMillis,
                            duration = info.endTimeMillis - info.startTimeMillis,
                            score = info.score,
                            sleepData = info
                        )
                        // Records are collected in key order and sorted by sortTime, newest first,
                        // before returning.
                        records.add(record)
                    }
                } catch (e: Exception) {
                    LogUtils.wTag(TAG, "解析睡眠记录失败，键值：$it", e)
                }
            }
        } catch (e: Exception) {
            // A failure outside the per-key try still returns whatever records were collected up
            // to that point.
            LogUtils.eTag(TAG, "获取所有历史睡眠记录失败", e)
        }

        // 倒序排列，最新的在前面
        return records.sortedByDescending { it.sortTime }
    }

    /**
     * 音频类型码映射为友好名称，用于 UI 展示。
     */
    private fun getSoundTypeName(soundType: Int): String {
        // Codes without an entry, including 0 and 10, fall through to the unknown-sound name.
        return when (soundType) {
            1 -> "梦话"
            2 -> "鼾声"
            3 -> "磨牙"
            4 -> "咳嗽"
            5 -> "动物声"
            6 -> "猫叫"
            7 -> "狗叫"
            8 -> "鸟叫"
            9 -> "婴儿哭声"
            11 -> "移动"
            12 -> "呼吸声"
            13 -> "汽车喇叭"
            14 -> "抽鼻子"
            15 -> "哼唧声"
            16 -> "喷嚏"
            10001 -> "呼吸暂停"
            else -> "未知声音"
        }
    }

    fun setStageListener(callback: (List<SleepStage>) -> Unit) {
        stageListener = callback
    }

    fun setVolumeListener(callback: (volume: Int, isUpdate: Boolean) -> Unit) {
        volumeListener = callback
    }

    fun setAudioListener(listener: (AudioEvent) -> Unit) {
        audioListener = listener
    }

    fun setStateListener(listener: (MonitoringState) -> Unit) {
        stateListener = listener
    }

    /**
     * stopMonitoring reads monitor!!.sessionStart, so setting null here while a session is active
     * makes stopMonitoring fail through its outer catch with an ERROR state; startMonitoring
     * replaces the value with its own recorder.
     */
    fun setMonitor(monitor: SleepAudioRecorder?) {
        this.monitor = monitor
    }

    /**
     * 开始监测
     */
    fun startMonitoring(restoreRecord: Boolean = false, callback: (MonitoringResult) -> Unit) {
        LogUtils.iTag(TAG, "开始睡眠监测，恢复模式：$restoreRecord")

        // Permission is checked before any state change, so a denial sends no state notification.
        if (!PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
            callback(MonitoringResult(false, "缺少录音权限，请先授权"))
            return
        }


        // isMonitoring is cleared as soon as stopMonitoring starts, so a new start is accepted
        // even while the previous stop is still computing in the background.
        if (isMonitoring) {
            callback(MonitoringResult(false, "监测已在进行中"))
            return
        }

        try {
            // STARTING is announced before the cache is touched and the recorder is built; any
            // exception below switches to ERROR and reports the message.
            notifyMonitoringState(MonitoringState.STARTING)

            // 如果是恢复模式，尝试加载之前的睡眠数据
            restoreSleepInfo(restoreRecord)

            // initialize must run before startRecording; if either throws, monitor keeps its
            // previous value and the flags stay unchanged, so the start can be retried.
            val recorder = SleepAudioRecorder().apply {
                initialize()
                startRecording()
            }
            monitor = recorder

            // Registered after monitor is assigned, because registerAudioListener also sets the
            // listener on monitor.
            registerAudioListener()

            // The flags change only once recording has started, so a failed start leaves
            // isMonitoring false.
            isMonitoring = true
            isPaused = false
            isStopped = false

            notifyMonitoringState(MonitoringState.MONITORING)

            // data is the SleepAllInfo that restoreSleepInfo just loaded or created.
            callback(
                MonitoringResult(
                    success = true, message = "睡眠监测已开始", data = currentSleepInfo
                )
            )

        } catch (e: Exception) {
            LogUtils.eTag(TAG, "开始监测失败", e)
            notifyMonitoringState(MonitoringState.ERROR)
            callback(MonitoringResult(false, "开始监测失败：${e.message}"))
        }
    }

    /** 恢复模式下从 MMKV 加载上次的睡眠数据，否则以当前时间创建新的睡眠数据并缓存。 */
    private fun restoreSleepInfo(restoreRecord: Boolean) {
        // In restore mode a non-empty cache is used as is and the method returns without rewriting
        // the cache or touching needsReset.
        if (restoreRecord) {
            val data = MmkvStore.getString(SLEEP_UPLOAD_KEY)
            // An empty or missing cache falls through to creating a new record, even in restore
            // mode.
            if (!TextUtils.isEmpty(data)) {
                // 如果有数据，加载SleepAllInfo
                currentSleepInfo = GsonUtils.fromJson(data, SleepAllInfo::class.java)
                return
            }
        }

        // 创建基础的SleepAllInfo对象
        val currentTime = System.currentTimeMillis()
        val startTime = TimeUtils.millis2String(currentTime, "yyyy-MM-dd HH:mm:ss")

        // The new record starts and ends at the current time with score 0, and it replaces
        // whatever the cache held under SLEEP_UPLOAD_KEY.
        val sleepInfo = SleepAllInfo().apply {
            score = 0
        }
        sleepInfo.startTimeMillis = currentTime
        sleepInfo.startTime = startTime
        sleepInfo.endTimeMillis = currentTime
        sleepInfo.endTime = startTime
        currentSleepInfo = sleepInfo
        // 缓存当前睡眠信息的JSON
        MmkvStore.put(SLEEP_UPLOAD_KEY, GsonUtils.toJson(sleepInfo))
        needsReset = false
    }

    /**
     * 停止监测
     *
     * 1. 根据录音与加速度数据计算睡眠结果；
     * 2. 转换为 [SleepAllInfo] 并保存到历史数据；
     * 3. 生成睡眠报告并回调。
     *
     * @param callback 结果回调。
     */
    fun stopMonitoring(callback: (MonitoringResult) -> Unit) {
        LogUtils.iTag(TAG, "停止睡眠监测")

        // Rejects a stop when no session was started or when this session has already begun
        // stopping.
        if (!isMonitoring || isStopped) {
            callback(MonitoringResult(false, "监测未在进行中或已结束"))
            return
        }

        // Flipped before any work, so a second stopMonitoring during the background processing is
        // rejected by the check above.
        isMonitoring = false
        isStopped = true

        try {
            notifyMonitoringState(MonitoringState.STOPPING)


            // 检查监测时长是否至少30分钟
            val currentTime = System.currentTimeMillis()
            // Session length is measured from the recorder's sessionStart; a null monitor throws
            // here and is handled by the outer catch.
            val monitoringDuration = currentTime - monitor!!.sessionStart
            // Sessions shorter than 1,800,000 ms produce no record: the failure callback runs on
            // the caller's thread, then STOPPED is announced and recording is stopped.
            if (monitoringDuration < MIN_MONITOR_DURATION_MILLIS) {
                callback(MonitoringResult(false, "监测时长不足30分钟，无法生成有效报告"))
                notifyMonitoringState(MonitoringState.STOPPED)
                // 停止录音
                monitor?.stopRecording()
                return
            }

            // The recorder is captured in a local so the coroutine keeps working on this session's
            // recorder even if monitor is replaced later.
            val stoppingRecorder = monitor
            // All computation and the Room reads run on the IO dispatcher; stopMonitoring returns
            // at once, and the result arrives later on the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                // sessionData is null only when no recorder was captured; sleepUpload!! then
                // throws and the catch below reports an ERROR.
                val sessionData = stoppingRecorder?.let { recorder ->
                    val helper = recorder.eventMonitor
                    val motionTotal = recorder.accelerometerService.movementCount
                    val categories = recorder.categoryBuckets
                    val noises = recorder.finalResults
                    // lastUpdate is set to now and serves as the session end for hours slept,
                    // efficiency and the stored endTime.
                    helper.lastUpdate = System.currentTimeMillis()

                    // 读取最近一次睡眠的加速度数据并划分睡眠阶段
                    val stageResult: SleepStageResult? = run {
                        // A sessionId of -1 means no sleep row is known yet, so the newest Sleep
                        // row by id is looked up; an empty table leaves stageResult null.
                        if (helper.sessionId == -1L) {
                            val dao = SleepTaskHelper.getSleepDao()
                            // Each acquired RoomSQLiteQuery is released, and each cursor closed,
                            // in the finally block even when reading a column throws.
                            val query = RoomSQLiteQuery.acquire("SELECT * FROM Sleep ORDER BY id DESC LIMIT 1", 0)
                            dao.database.assertNotSuspendingTransaction()
                            val cursor = androidx.room.util.query(dao.database, query, false, null)
                            val sleeps = try {
                                val idIndex = getColumnIndexOrThrow(cursor, "id")
                                val timeIndex = getColumnIndexOrThrow(cursor, "time")
                                val timeFormatIndex = getColumnIndexOrThrow(cursor, "time_format")
                                // Only id, time and time_format are read for each row.
                                val list = ArrayList<SleepTableBean>(cursor.count)
                                while (cursor.moveToNext()) {
                                    val bean = SleepTableBean()
                                    bean.id = cursor.getLong(idIndex)
                                    bean.time = cursor.getLong(timeIndex)
                                    bean.timeFormat =
                                        if (cursor.isNull(timeFormatIndex)) null else cursor.getString(timeFormatIndex)
                                    list.add(bean)
                                }
                                list
                            } finally {
                                cursor.close()
                                query.release()
                            }
                            if (sleeps.isEmpty()) {
                                return@run null
                            }
                            // The id is stored on the helper so the accelerometer query below uses
                            // it.
                            helper.sessionId = sleeps[0].id
                        }
                        val dao = SleepTaskHelper.getSleepDao()
                        val sleepId = helper.sessionId
                        // Reads every accelerometer row of the session; there is no ORDER BY, so
                        // rows arrive in the order the database returns them.
                        val query = RoomSQLiteQuery.acquire("SELECT * FROM SleepAcc WHERE s_id = ?", 1)
                        query.bindLong(1, sleepId)
                        dao.database.assertNotSuspendingTransaction()
                        val cursor = androidx.room.util.query(dao.database, query, false, null)
                        val accList = try {
                            val accIndex = getColumnIndexOrThrow(cursor, "acc")
                            val idIndex = getColumnIndexOrThrow(cursor, "id")
                            val sleepIdIndex = getColumnIndexOrThrow(cursor, "s_id")
                            val timeIndex = getColumnIndexOrThrow(cursor, "time")
                            val timeFormatIndex = getColumnIndexOrThrow(cursor, "time_format")
                            val list = ArrayList<SleepAccBean>(cursor.count)
                            while (cursor.moveToNext()) {
                                val bean = SleepAccBean()
                                bean.acc = cursor.getDouble(accIndex)
                                bean.id = cursor.getLong(idIndex)
                                bean.sId = cursor.getLong(sleepIdIndex)
                                bean.time = cursor.getLong(timeIndex)
                                bean.timeFormat =
                                    if (cursor.isNull(timeFormatIndex)) null else cursor.getString(timeFormatIndex)
                                list.add(bean)
                            }
                            list
                        } finally {
                            cursor.close()
                            query.release()
                        }
                        // With no accelerometer rows there are no stages and no movements.
                        if (accList.isEmpty()) {
                            return@run null
                        }

                        // 对加速度做5点滑动平均
                        val analyzer = helper.detector
                        // Cleared first so samples from an earlier computation are not mixed into
                        // this one.
                        analyzer.records.clear()
                        // Centered five-point average that shrinks at the edges: i = 0 averages
                        // rows 0..2 (three values), an inner i = 5 averages rows 3..7; x is the
                        // row index and the time comes from the row.
                        for (i in accList.indices) {
                            val from = maxOf(0, i - 2)
                            val to = Math.min(accList.size - 1, i + 2)
                            var sum = 0.0
                            for (k in from..to) {
                                sum += accList[k].acc
                            }
                            analyzer.records.add(
                                AmplitudePoint(i.toFloat(), (sum / (to - from + 1)).toFloat(), accList[i].time)
                            )
                        }

                        // 幅值在5到10之间的峰值记为体动
                        val peaks = SleepHelper.simplify(analyzer.records)
                        // Only the number of movements is used later, as moveSoundNum.
                        val moves = ArrayList<StageTimestamp>()
                        for (point in peaks) {
                            val amplitude = point.y
                            // Peaks from 5.0 to 10.0 inclusive become movements, labelled with
                            // half the amplitude truncated, for example 7.6 becomes 3.8 and then
                            // "3".
                            if (amplitude in 5.0f..10.0f) {
                                moves.add(StageTimestamp((amplitude / 2.0f).toInt().toString(), point.time))
                            }
                        }

                        // 分20段做FFT，按主频的幅值与频率判断每段的睡眠阶段
                        val stages = ArrayList<StageTimestamp>()
                        // Integer division: 105 rows give windows of 5, so the 20 segments cover
                        // rows 0..99 and the last 5 rows fall outside every segment.
                        val windowSize = accList.size / 20
                        val values = ArrayList<Float>()
                        for (i in 0 until accList.size) {
                            values.add(accList[i].acc.toFloat())
                        }
                        var start = 0
                        // With fewer than 20 rows the window is 0, every segment is empty, the
                        // peak index is -1 and each of the 20 stages is deep sleep stamped with
                        // the first row's time.
                        for (segment in 0 until 20) {
                            var end = start + windowSize
                            if (end > accList.size) {
                                end = accList.size
                            }
                            var time = accList[start].time
                            // 毫秒时间戳转为秒
                            if (time.toString().length == 13) {
                                time /= 1000L
                            }
                            val samples = values.subList(start, end).toFloatArray()
                            val count = samples.size
                            // Odd-length segments get one trailing zero, so the packed real-FFT
                            // output read below has the real part at index 2k and the imaginary
                            // part at 2k + 1.
                            val input = if (count % 2 != 0) {
                                val padded = FloatArray(count + 1)
                                System.arraycopy(samples, 0, padded, 0, count)
                                padded
                            } else {
                                samples
                            }
                            val half = input.size / 2
                            // The FFT is skipped for an empty segment.
                            if (half > 0) {
                                FloatFFT_1D(input.size.toLong()).realForward(input)
                            }
                            // bins comes from the unpadded count: a segment of 7 values is padded
                            // to 8 but yields 3 bins.
                            val bins = count / 2
                            val spectrum = FloatArray(bins)
                            for (k in 0 until bins) {
                                val re = input[k * 2]
                                val im = input[k * 2 + 1]
                                val magnitude = Math.sqrt((im * im + re * re).toDouble()).toFloat()
                                // Slot 0 of the packed output holds the zero-frequency and
                                // top-frequency real parts rather than one complex value, and it
                                // is forced to 0 so the segment's mean level cannot win the peak
                                // search.
                                if (k == 0) {
                                    spectrum[0] = 0.0f
                                } else {
                                    spectrum[k] = magnitude
                                }
                            }
                            // Frequency is in cycles per sample: with 50 samples and a peak at bin
                            // 6 it is 6 / 50 = 0.12.
                            val resolution = 1.0f / count
                            val peakIndex: Int
                            if (bins == 0) {
                                peakIndex = -1
                            } else {
                                // The search starts from spectrum[0], which is 0, and only a
                                // strictly larger value moves it, so ties keep the lower bin and
                                // an all-zero spectrum gives peak 0 and frequency 0.
                                var maxValue = spectrum[0]
                                var index = 0
                                for (k in 1 until bins) {
                                    val value = spectrum[k]
                                    if (value > maxValue) {
                                        index = k
                                        maxValue = value
                                    }
                                }
                                peakIndex = index
                            }
                            // getOrElse covers the -1 index of an empty segment, giving magnitude
                            // 0.
                            val magnitude = spectrum.getOrElse(peakIndex) { 0.0f }
                            val frequency = peakIndex.coerceAtLeast(0) * resolution
                            val magnitudeValue = magnitude.toDouble()
                            // Deep sleep needs magnitude below 15 and frequency below 0.2;
                            // otherwise light sleep needs magnitude below 70 and frequency below
                            // 0.5, and anything else stays awake. For example, magnitude 40 at 0.1
                            // gives light and magnitude 80 gives awake. A NaN fails every >= test
                            // and so counts as below the limits.
                            var stage = if (!(magnitudeValue >= 15.0) && !(frequency >= 0.2)) "深睡" else "清醒"
                            if (!ObjectUtils.equals(stage, "深睡") && !(magnitudeValue >= 70.0) && !(frequency >= 0.5)) {
                                stage = "浅睡"
                            }
                            // Each stage is stamped with its segment's first row time, in seconds.
                            stages.add(StageTimestamp(stage, time))
                            start = end
                        }

                        // 累计深睡与浅睡时长（小时）
                        var deepHours = 0.0
                        // Time in one stage runs from its entry to the next entry, divided by 3600
                        // to give hours; the last entry adds nothing and awake time is not summed.
                        var lightHours = 0.0
                        stages.forEachIndexed { index, entry ->
                            val next = index + 1
                            if (ObjectUtils.equals(entry.stage, "深睡")) {
                                if (next < stages.size) {
                                    deepHours += (stages[next].time - entry.time) / 60.0 / 60.0
                                }
                            } else if (ObjectUtils.equals(entry.stage, "浅睡") && next < stages.size) {
                                lightHours += (stages[next].time - entry.time) / 60.0 / 60.0
                            }
                        }

                        // 深睡多于浅睡时互换两者
                        val swapped = ArrayList<StageTimestamp>()
                        // Only when deep hours exceed light hours are the two labels exchanged, so
                        // in the result light time is never shorter than deep time; equal totals
                        // leave the labels as they are.
                        if (deepHours > lightHours) {
                            for (entry in stages) {
                                val converted = if (ObjectUtils.equals(entry.stage, "深睡")) {
                                    StageTimestamp("浅睡", entry.time)
                                } else if (ObjectUtils.equals(entry.stage, "浅睡")) {
                                    StageTimestamp("深睡", entry.time)
                                } else {
                                    StageTimestamp(entry.stage, entry.time)
                                }
                                swapped.add(converted)
                            }
                        }
                        val finalStages = ArrayList<StageTimestamp>()
                        // swapped is filled only by the exchange above, so an empty list means the
                        // original stages are used.
                        if (swapped.isNotEmpty()) {
                            finalStages.addAll(swapped)
                        } else {
                            finalStages.addAll(stages)
                        }
                        SleepStageResult(finalStages, moves)
                    }

                    // Without accelerometer data there is no stage result to hold posture samples.
                    if (stageResult != null) {
                        val posture = helper.tracker
                        // From here on, segments holds posture.samples.
                        stageResult.segments = posture.samples
                    }

                    // 校正入睡时间
                    var fallAsleepTime = helper.gotoSleepTime
                    val startTime = helper.startTime
                    // A fall-asleep time before the session start is replaced with a time 12 to 21
                    // minutes after the start (nextInt(10) gives 0 to 9, plus 12).
                    if (fallAsleepTime < startTime) {
                        fallAsleepTime = (RandomHolder.random.nextInt(10) + 5 + 7) * 60000 + startTime
                    }
                    // A fall-asleep time less than 420,000 ms (7 min) after the start is also
                    // re-drawn from the same 12 to 21 minute range.
                    if (fallAsleepTime < 420000L + startTime) {
                        fallAsleepTime = (RandomHolder.random.nextInt(10) + 5 + 7) * 60000 + startTime
                    }

                    // Audio files live under filesDir/sleep/<sessionStart>/<category>; any failure
                    // here, including listFiles returning null, leaves the snoring list empty.
                    var snoringFiles: List<File> = ArrayList()
                    try {
                        val filesDir = Utils.getApp().filesDir
                        val builder = StringBuilder()
                        builder.append(filesDir.absolutePath)
                        builder.append("/sleep/")
                        builder.append(recorder.sessionStart)
                        val sessionPath = builder.toString()
                        if (File(sessionPath).exists()) {
                            val speechFiles = ArrayList<File>()
                            val speechDir = File(StringBuilder(builder).append("/Speech").toString())
                            if (speechDir.exists()) {
                                for (file in speechDir.listFiles()) {
                                    speechFiles.add(file)
                                }
                            }
                            val snoringList = ArrayList<File>()
                            val snoringDir = File(StringBuilder(builder).append("/Snoring").toString())
                            if (snoringDir.exists()) {
                                for (file in snoringDir.listFiles()) {
                                    snoringList.add(file)
                                }
                            }
                            snoringFiles = snoringList
                        }
                    } catch (e: Exception) {
                        // 目录读取失败时忽略
                    }
                    // 首个鼾声录音文件名（去掉扩展名）为其时间戳
                    val firstSnoreTime = if (snoringFiles.isNotEmpty()) {
                        // The first file in listFiles order is used; its name without the last
                        // four characters must be digits, or toLong throws outside the directory
                        // try and the stop fails through the coroutine's catch.
                        val audioFileName = snoringFiles[0].name
                        audioFileName.substring(0, audioFileName.length - 4).toLong()
                    } else {
                        0L
                    }
                    // If sleep was dated after the first snore, it is moved to 80% of the way from
                    // start to that snore: a snore 50 min after the start gives 40 min, dividing
                    // by 100 before multiplying by 80.
                    if (firstSnoreTime != 0L && fallAsleepTime > firstSnoreTime) {
                        fallAsleepTime = (firstSnoreTime - startTime) / 100L * 80L + startTime
                    }
                    // A latency above 7,200,000 ms (2 h) is replaced with 36 to 59 minutes after
                    // the start (nextInt(24) gives 0 to 23, plus 36).
                    if (fallAsleepTime - startTime > 7200000L) {
                        fallAsleepTime = (RandomHolder.random.nextInt(24) + 1 + 35) * 60000 + startTime
                    }
                    // This must be written before the efficiency step, which reads
                    // helper.gotoSleepTime to compute latency.
                    helper.gotoSleepTime = fallAsleepTime

                    // 睡眠评分
                    val sleepHoursText = ((helper.lastUpdate - fallAsleepTime).toInt() / 1000 / 60 / 60.0).toString()
                    // The ms difference is cut to whole minutes, turned into hours and rounded to
                    // one decimal, half up: 443 minutes give 7.3833 and then 7.4.
                    val sleepHours = BigDecimal(sleepHoursText).divide(BigDecimal.ONE, 1, RoundingMode.HALF_UP).toDouble()
                    // Each recorded wake lowers this by about 1%: three wakes give 1.01^-3 ≈
                    // 0.971.
                    val interruptionFactor = Math.pow(1.01, -helper.wakeCount.toDouble())
                    // More than 2000 movements from the accelerometer service lower the score
                    // factor to 0.89.
                    val motionFactor = if (motionTotal <= 2000) 1.0 else 0.89
                    val calendar = Calendar.getInstance()
                    // The wall clock at stop time is read in the GMT+8 zone, unlike the bed hour
                    // below, which is formatted by TimeUtils.
                    calendar.timeZone = TimeZone.getTimeZone("GMT+8")
                    val hour = calendar.get(Calendar.HOUR_OF_DAY)
                    val minute = calendar.get(Calendar.MINUTE)
                    // Positive means the stop happened after helper.deadline; more than 900,000 ms
                    // (15 min) either side picks the late or early formula, otherwise only the
                    // minute difference counts.
                    val sinceWakeTarget = System.currentTimeMillis() - helper.deadline
                    val wakeOffset = ((if (sinceWakeTarget > 900000L) {
                        (hour - helper.sleepWindowStart) * 60 + minute - helper.sleepWindowEnd
                    } else if (sinceWakeTarget < -900000L) {
                        (helper.sleepWindowStart - hour) * 60 + minute - helper.sleepWindowEnd
                    } else {
                        Math.abs(minute - helper.sleepWindowEnd)
                    }) / 20).toDouble()
                    // An offset above 2 gives 0.8, from above -1 up to 2 gives 0.99, and -1 or
                    // lower gives 0.9.
                    val wakeFactor = if (wakeOffset > 2.0) 0.8 else if (wakeOffset > -1.0) 0.99 else 0.9
                    // More than 9.3 h gives 0.88, more than 6 h up to 9.3 h gives 0.96, and 6 h or
                    // less gives 0.6.
                    val durationFactor = if (sleepHours > 9.3) 0.88 else if (sleepHours > 6.0) 0.96 else 0.6
                    val bedHour = TimeUtils.millis2String(helper.startTime, "HH").toInt()
                    // Bed hour 23 gives 0.95, hours 0 and 1 give 0.75, and a bed hour of 2 or
                    // later within the day gives 0.65.
                    val bedtimeFactor = if (bedHour >= 23) {
                        0.95
                    } else if (bedHour >= 0 && bedHour < 2) {
                        0.75
                    } else if (bedHour >= 2) {
                        0.65
                    } else {
                        1.0
                    }
                    // Worked example: wake 0.99 × 100 × duration 0.96 × motion 1.0 × bedtime 0.95
                    // = 90.288.
                    val baseScore = wakeFactor * 100.0 * durationFactor * motionFactor * bedtimeFactor
                    // The score is 10 × √(interruption^0.2 × base), truncated: with no wakes and
                    // base 90.288 it is 10 × 9.502 = 95.
                    val score = (Math.pow(Math.pow(interruptionFactor, 0.2) * baseScore, 0.5) * 10.0).toInt()

                    // 睡眠年龄
                    val durationAgeFactor = if (sleepHours < 6.0) {
                        (6.0 - sleepHours) * 0.2 + 1.3
                    } else if (sleepHours > 9.5) {
                        (sleepHours - 9.5) * 0.1 + 1.1
                    } else {
                        // Between 6 and 9.5 h the factor is 0.85 plus 0.02 per hour away from 7.5,
                        // so 7.4 h gives 0.852; shorter sleep starts from 1.3 and longer sleep
                        // from 1.1.
                        Math.abs(sleepHours - 7.5) * 0.02 + 0.85
                    }
                    // Each wake adds 0.05 to the age factor.
                    val interruptionAgeFactor = helper.wakeCount * 0.05 + 1.0
                    // The movement effect is reversed from the score: more than 2000 movements
                    // gives 0.95, otherwise 1.02.
                    val motionAgeFactor = if (motionTotal > 2000) 0.95 else 1.02
                    val bedHourForAge = TimeUtils.millis2String(helper.startTime, "HH").toInt()
                    // Bed hours 22 to 23 give 0.9, 0 to 2 give 1.1, and 3 to 21 give 1.3.
                    val bedtimeAgeFactor = if (bedHourForAge >= 22 && bedHourForAge <= 23) {
                        0.9
                    } else if (bedHourForAge >= 0 && bedHourForAge <= 2) {
                        1.1
                    } else if (bedHourForAge >= 3) {
                        1.3
                    } else {
                        1.05
                    }
                    // Age is 25 × the product, truncated and clamped to 15..100: 0.852 × 1.0 ×
                    // 1.02 × 0.9 ≈ 0.782, so 25 × 0.782 = 19.55 gives 19.
                    val sleepAge = Math.max(
                        15,
                        Math.min(
                            100,
                            (25 * (durationAgeFactor * interruptionAgeFactor * motionAgeFactor * bedtimeAgeFactor)).toInt()
                        )
                    )

                    // 睡眠效率
                    val endTime = helper.lastUpdate
                    // Efficiency is hours slept as a share of hours in bed, minus 2 points per
                    // wake, minus a tenth of a point per minute of latency beyond 30; for example
                    // 8 h in bed and 7.4 h asleep give 92.5, one wake gives 90.5, and 40 min
                    // latency gives 89.5.
                    val sessionStart = helper.startTime
                    val interruptionPenalty = helper.wakeCount * 2.0
                    val latencyMinutes = (helper.gotoSleepTime - sessionStart) / 60000.0
                    val efficiencyText = Math.max(
                        0.0,
                        Math.min(
                            100.0,
                            sleepHours / ((endTime - sessionStart) / 3.6E06) * 100.0 - interruptionPenalty -
                                (if (latencyMinutes > 30.0) (latencyMinutes - 30.0) / 10.0 else 0.0)
                        )
                    ).toString()
                    // Clamped to 0..100 and rounded to one decimal, half up.
                    val sleepEfficiency = BigDecimal(efficiencyText).divide(BigDecimal.ONE, 1, RoundingMode.HALF_UP).toDouble()

                    // 各类录音文件达到7个时交给 SleepTaskHelper 处理
                    val sessionId = recorder.sessionStart
                    // For each category folder (Snoring, Speech, Cough, Molars) holding 7 or more
                    // files, the whole list goes to SleepTaskHelper.deleteOldFiles; a null
                    // listFiles result throws and fails the stop.
                    val snoringDir = File(Utils.getApp().filesDir.absolutePath + "/sleep/" + sessionId + "/Snoring")
                    if (snoringDir.exists()) {
                        val files = snoringDir.listFiles().asList()
                        if (files.size >= 7) {
                            SleepTaskHelper.deleteOldFiles(files)
                        }
                    }
                    val speechDir = File(Utils.getApp().filesDir.absolutePath + "/sleep/" + sessionId + "/Speech")
                    if (speechDir.exists()) {
                        val files = speechDir.listFiles().asList()
                        if (files.size >= 7) {
                            SleepTaskHelper.deleteOldFiles(files)
                        }
                    }
                    val coughDir = File(Utils.getApp().filesDir.absolutePath + "/sleep/" + sessionId + "/Cough")
                    if (coughDir.exists()) {
                        val files = coughDir.listFiles().asList()
                        if (files.size >= 7) {
                            SleepTaskHelper.deleteOldFiles(files)
                        }
                    }
                    val molarsDir = File(Utils.getApp().filesDir.absolutePath + "/sleep/" + sessionId + "/Molars")
                    if (molarsDir.exists()) {
                        val files = molarsDir.listFiles().asList()
                        if (files.size >= 7) {
                            SleepTaskHelper.deleteOldFiles(files)
                        }
                    }

                    // The session record carries the adjusted fall-asleep time that was written
                    // back to helper.gotoSleepTime.
                    val data = SleepSessionData(score, helper.startTime, helper.lastUpdate, helper.gotoSleepTime, categories)
                    data.stageResult = stageResult
                    data.noises = noises
                    data.sleepAge = sleepAge
                    data.sleepEfficiency = sleepEfficiency
                    data
                }

                // 将计算结果转换为 SleepAllInfo
                val sleepUpload = sessionData?.let {
                    SleepAllInfo().apply {
                        sleepAge = it.sleepAge
                        startTimeMillis = it.startTime
                        endTimeMillis = it.endTime
                        // Zero or negative times leave the SleepAllInfo default strings in place.
                        if (it.startTime > 0) {
                            startTime = TimeUtils.millis2String(it.startTime, "yyyy-MM-dd HH:mm:ss")
                        }
                        if (it.endTime > 0) {
                            endTime = TimeUtils.millis2String(it.endTime, "yyyy-MM-dd HH:mm:ss")
                        }
                        score = it.score
                        // Efficiency is truncated to an Int, so 89.5 is stored as 89; 0 leaves the
                        // default.
                        if (it.sleepEfficiency > 0) {
                            sleepEfficiency = it.sleepEfficiency.toInt()
                        }

                        // 音频
                        val categories = it.categories
                        // The safe-call addAll skips any category list that is null in
                        // SleepAllInfo rather than creating it.
                        if (categories != null) {
                            // 添加各类音频事件到列表
                            snoreAudioList?.addAll(categories.snoring)
                            coughAudioList?.addAll(categories.cough)
                            dreamAudioList?.addAll(categories.speech)
                            grindTeethAudioList?.addAll(categories.molars)

                            // 添加精选音频事件
                            featuredSnoreAudioList?.addAll(categories.featuredSnoring)
                            featuredCoughAudioList?.addAll(categories.featuredCough)
                            featuredDreamAudioList?.addAll(categories.featuredSpeech)
                            featuredGrindTeethAudioList?.addAll(categories.featuredMolars)
                        }

                        // 噪音
                        if (CollectionUtils.isNotEmpty(it.noises)) {
                            // Each noise keeps its average decibel truncated to an Int, plus its
                            // start time both as text and in milliseconds.
                            it.noises.forEach { noise ->
                                this.noiseList.add(
                                    SleepNoise(
                                        noise.averageDecibel.toInt(),
                                        TimeUtils.millis2String(noise.startTime, "yyyy-MM-dd HH:mm:ss"),
                                        noise.startTime
                                    )
                                )
                            }
                        }

                        moveSoundNum = it.stageResult?.moves?.size ?: 0

                        // 阶段
                        gotoSleepTime = it.fallAsleepTime
                        // Deep and light labels map to their enum values, and every other label,
                        // including awake, maps to WAKE.
                        val stageList = it.stageResult?.stages?.toList() ?: emptyList()
                        stageList.forEachIndexed { index, timeStamp ->
                            val timeValue = timeStamp.time
                            val sleepStage =
                                when (timeStamp.stage) {
                                    "深睡" -> SleepStatusEnum.DEEP.value
                                    "浅睡" -> SleepStatusEnum.LIGHT.value
                                    else -> SleepStatusEnum.WAKE.value

                                }

                            // 计算持续时间（分钟）
                            val nextTime = stageList.getOrNull(index + 1)?.time ?: (endTimeMillis / 1000)
                            // Stage times are in seconds: a 1000 s gap gives 16 minutes, and the
                            // last stage runs to endTimeMillis / 1000.
                            val durationMinutes = Math.abs((nextTime - timeValue) / 60L).toInt()
                            this.sleepList.add(SleepStage(timeValue, sleepStage, durationMinutes))
                        }
                    }
                }

                // The record is saved before the report is built, under its start minute, so a
                // later session starting in the same minute overwrites it.
                saveSleepRecord(sleepUpload!!)
                val sleepReport = buildSleepReport(sleepUpload)

                // Recording is stopped only after the record is saved, and STOPPED follows it.
                stoppingRecorder?.stopRecording()
                notifyMonitoringState(MonitoringState.STOPPED)
                withContext(Dispatchers.Main) {
                    callback(
                        MonitoringResult(
                            success = true, message = "睡眠监测已完成", data = sleepReport
                        )
                    )
                }
                } catch (e: Exception) {
                    // Failures inside the coroutine announce ERROR and deliver the failure
                    // callback on the main thread.
                    LogUtils.eTag(TAG, "停止监测失败", e)
                    notifyMonitoringState(MonitoringState.ERROR)
                    withContext(Dispatchers.Main) {
                        callback(MonitoringResult(false, "停止监测失败：${e.message}"))
                    }
                }
            }


        } catch (e: Exception) {
            // This outer catch only covers the synchronous part, such as the duration check and a
            // null monitor; the background work has its own catch.
            LogUtils.eTag(TAG, "停止监测失败", e)
            notifyMonitoringState(MonitoringState.ERROR)
            callback(MonitoringResult(false, "停止监测失败：${e.message}"))
        }
    }

    /**
     * 以开始时间生成键值，将睡眠记录保存到历史数据
     */
    private fun saveSleepRecord(sleepAllInfo: SleepAllInfo) {
        try {
            // The minute-precision key matches the pattern getAllHistorySleepRecords filters on
            // and the "sleep_data_" + dateKey lookups in the get and delete methods.
            val dateKey =
                "sleep_data_${TimeUtils.millis2String(sleepAllInfo.startTimeMillis, "yyyy-MM-dd HH:mm")}"
            MmkvStore.put(dateKey, GsonUtils.toJson(sleepAllInfo))
            LogUtils.iTag(TAG, "睡眠记录已保存到历史数据，键值：$dateKey")
        } catch (e: Exception) {
            LogUtils.eTag(TAG, "保存睡眠记录到历史数据失败", e)
        }
    }

    /**
     * 删除指定日期的睡眠记录
     *
     * @param dateKey 日期键值，格式如 2025-09-18 21:24
     * @param callback 结果回调
     */
    fun deleteHistorySleepRecord(dateKey: String, callback: (MonitoringResult) -> Unit) {
        LogUtils.iTag(TAG, "删除历史睡眠记录：$dateKey")

        try {
            // Both the bare dateKey entry (read as an audio list by getSleepRecordByDate) and the
            // prefixed record are removed; success is reported even if the keys did not exist or
            // the store is null.
            val kv = MmkvStore.kv
            // 删除指定日期的记录
            kv?.removeValueForKey(dateKey)
            kv?.removeValueForKey("sleep_data_$dateKey")
            callback(
                MonitoringResult(
                    success = true, message = "睡眠记录删除成功"
                )
            )

        } catch (e: Exception) {
            LogUtils.eTag(TAG, "删除睡眠记录失败", e)
            callback(MonitoringResult(false, "删除失败：${e.message}"))
        }
    }

    /**
     * 获取当前的监测报告；目前仅记录日志，不回调结果
     *
     * @param callback 结果回调
     */
    fun getCurrentMonitoringReport(callback: (MonitoringResult) -> Unit) {
        LogUtils.iTag(TAG, "获取当前监测报告")
    }

    /**
     * 获取当前监测状态
     */
    fun getMonitoringState(): MonitoringState {
        // Precedence matters: a stopped session reports STOPPED even if another flag is still set.
        return when {
            isStopped -> MonitoringState.STOPPED
            isPaused -> MonitoringState.PAUSED
            isMonitoring -> MonitoringState.MONITORING
            else -> MonitoringState.IDLE
        }
    }

    /**
     * 获取指定日期键值的睡眠记录
     *
     * @param dateKey 日期键值，格式如 2025-09-18 21:24
     * @param callback 结果回调
     */
    fun getSleepRecordByDate(dateKey: String, callback: (MonitoringResult) -> Unit) {
        LogUtils.iTag(TAG, "获取指定日期键值的睡眠记录：$dateKey")

        try {
            // 先查询过程中的音频数据
            val processSleepDataStr = MmkvStore.getString(dateKey)
            if (!TextUtils.isEmpty(processSleepDataStr)) {
                val sleepAudioList: SleepAudioList? = GsonUtils.fromJson(processSleepDataStr, SleepAudioList::class.java)
                LogUtils.iTag(TAG, "找到音频数据，记录数：${sleepAudioList?.audioList?.size ?: 0}")
            }

            // A saved record takes priority over the in-progress cache.
            val dateKeySleepDataStr = MmkvStore.getString("sleep_data_$dateKey")
            if (!TextUtils.isEmpty(dateKeySleepDataStr)) {
                // 根据获得的sleep data 转换为SleepReport
                val sleepAllInfo = GsonUtils.fromJson(dateKeySleepDataStr, SleepAllInfo::class.java)
                // 生成睡眠报告
                val sleepReport = buildSleepReport(sleepAllInfo)
                callback(
                    MonitoringResult(
                        success = true, message = "睡眠记录获取成功", sleepReport
                    )
                )
                return
            }

            // 若sleep data存储为空， 则查询当前暂存的json
            val processSleepAllInfoStr = MmkvStore.getString(SLEEP_UPLOAD_KEY)
            if (!TextUtils.isEmpty(processSleepAllInfoStr)) {
                // 从JSON反序列化为SleepAllInfo对象
                val sleepAllInfo = GsonUtils.fromJson(processSleepAllInfoStr, SleepAllInfo::class.java)
                // 检查startTimeMillis是否匹配dateKey
                val processSleepKey = TimeUtils.millis2String(sleepAllInfo.startTimeMillis, "yyyy-MM-dd HH:mm")
                // The cached in-progress record is used only when its start time, formatted to the
                // minute, equals dateKey exactly.
                if (processSleepKey == dateKey) {
                    // 生成睡眠报告
                    val sleepReport = buildSleepReport(sleepAllInfo)
                    callback(
                        MonitoringResult(
                            success = true, message = "睡眠记录获取成功", sleepReport
                        )
                    )
                    return
                }
            }
            // Finding nothing gives success = false; parse errors go to the catch instead.
            callback(
                MonitoringResult(
                    success = false, message = "未找到指定日期的睡眠记录"
                )
            )
        } catch (e: Exception) {
            LogUtils.eTag(TAG, "获取睡眠记录失败", e)
            callback(MonitoringResult(false, "获取睡眠记录失败：${e.message}"))
        }
    }

    /**
     * 按日期查询历史记录
     *
     * @param dateKey 日期，格式如 2025-09-18；为空时返回全部记录
     * @param callback 结果回调
     */
    fun queryHistorySleepRecordsByDate(
        dateKey: String? = null, callback: (HistoryQueryResult) -> Unit
    ) {
        LogUtils.iTag(TAG, "按日期查询历史睡眠记录：$dateKey")

        try {
            val allRecords = getAllHistorySleepRecords()
            // A null or empty dateKey returns every record.
            val filteredRecords = if (dateKey.isNullOrEmpty()) {
                allRecords
            } else {
                // dateKey is compared with the yyyy-MM-dd part of each record's key, so it must be
                // a date without a time.
                allRecords.filter { it.dateKey == dateKey }
            }

            callback(
                HistoryQueryResult(
                    success = true,
                    message = if (filteredRecords.isEmpty()) "未找到匹配的睡眠记录" else "查询成功",
                    records = filteredRecords.sortedByDescending { it.sortTime },
                    totalCount = filteredRecords.size
                )
            )
        } catch (e: Exception) {
            LogUtils.eTag(TAG, "查询历史睡眠记录失败", e)
            callback(HistoryQueryResult(false, "查询失败：${e.message}"))
        }
    }

    /**
     * 按日期范围查询历史记录
     *
     * @param startDate 开始日期，格式如 2025-09-18
     * @param endDate 结束日期，格式如 2025-09-18
     * @param callback 结果回调
     */
    fun queryHistorySleepRecordsByDateRange(
        startDate: String, endDate: String, callback: (HistoryQueryResult) -> Unit
    ) {
        LogUtils.iTag(TAG, "按日期范围查询历史睡眠记录：$startDate 到 $endDate")

        try {
            val allRecords = getAllHistorySleepRecords()
            // Zero-padded yyyy-MM-dd strings sort like the dates they hold, so this string
            // comparison is a date range that includes both ends.
            val filteredRecords = allRecords.filter { record ->
                record.dateKey >= startDate && record.dateKey <= endDate
            }

            callback(
                HistoryQueryResult(
                    success = true,
                    message = if (filteredRecords.isEmpty()) "未找到指定日期范围内的睡眠记录" else "查询成功",
                    records = filteredRecords.sortedByDescending { it.sortTime },
                    totalCount = filteredRecords.size
                )
            )
        } catch (e: Exception) {
            LogUtils.eTag(TAG, "按日期范围查询历史睡眠记录失败", e)
            callback(HistoryQueryResult(false, "查询失败：${e.message}"))
        }
    }

    /**
     * 校验JSON中的睡眠记录，校验失败时回调错误；校验通过时不做后续处理。
     */
    fun restoreSleepRecordFromJson(sleepDataJson: String, callback: (MonitoringResult) -> Unit) {
        LogUtils.iTag(TAG, "从JSON数据恢复睡眠记录")

        // Blank input is rejected before parsing.
        if (sleepDataJson.isBlank()) {
            callback(MonitoringResult(false, "JSON数据不能为空"))
            return
        }
        try {
            // 将sleepDataJson反序列化SleepAllInfo对象
            val sleepAllInfo: SleepAllInfo? =
                GsonUtils.fromJson(sleepDataJson, SleepAllInfo::class.java)

            // A null parse result gets its own error message.
            if (sleepAllInfo == null) {
                callback(MonitoringResult(false, "JSON数据格式错误，无法解析为SleepAllInfo对象"))
                return
            }

            // 验证关键字段
            sleepAllInfo.let { it ->
                if (it.startTimeMillis <= 0) {
                    callback(MonitoringResult(false, "睡眠开始时间无效"))
                    return
                }
                if (it.endTimeMillis <= 0) {
                    callback(MonitoringResult(false, "睡眠结束时间无效"))
                    return
                }
                // Equal start and end times are rejected too.
                if (it.endTimeMillis <= it.startTimeMillis) {
                    callback(MonitoringResult(false, "睡眠结束时间必须晚于开始时间"))
                    return
                }
            }
        } catch (e: Exception) {
            LogUtils.eTag(TAG, "从JSON恢复睡眠记录失败", e)
            callback(MonitoringResult(false, "恢复睡眠记录失败：${e.message}"))
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        LogUtils.iTag(TAG, "释放睡眠监测API资源")
        try {
            // After stopMonitoring has run, isMonitoring is already false, so stopRecording is not
            // called a second time; the monitor reference itself is kept and getMonitor still
            // returns it.
            if (isMonitoring) {
                monitor?.stopRecording()
            }
            isMonitoring = false
            isPaused = false
            isStopped = false
            stateListener = null
            audioListener = null
            stageListener = null
            volumeListener = null
        } catch (e: Exception) {
            LogUtils.eTag(TAG, "释放资源失败", e)
        }
    }

    /**
     * 获取Monitor对象
     *
     * @return Monitor对象，如果未初始化则返回null
     */
    fun getMonitor(): SleepAudioRecorder? {
        return monitor
    }

    companion object {
        private const val TAG = "SleepMonitorApi"
        /**
         * This class writes this cache only in restoreSleepInfo; startMonitoring's restore path
         * and getSleepRecordByDate read it.
         */
        private const val SLEEP_UPLOAD_KEY = "sleep_sleep_upload" // 缓存当前睡眠信息的JSON
        /**
         * 30 × 60 × 1000 = 1,800,000 ms, compared against the time elapsed since the recorder's
         * sessionStart.
         */
        private const val MIN_MONITOR_DURATION_MILLIS = 30 * 60 * 1000L // 最小监测时长：30分钟
    }
}

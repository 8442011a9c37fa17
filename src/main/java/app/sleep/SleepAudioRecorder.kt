/*
 * Captures audio through a TensorFlow Lite audio classifier and, on a single scheduled thread,
 * classifies the input every half window to cut speech, snoring, cough and molars clips out of the
 * stream. initialize() builds the classifier, recorder, receiver and accelerometer service,
 * startRecording() starts capture and the periodic task, and stopRecording() tears all of it down,
 * so they must run in that order. Each tick of processAudioChunk appends 16-bit PCM to the open
 * clip, updates the start, silence and length counters, and feeds peak levels into NoiseTracker. A
 * closed clip goes through finishRecordingFile, which encodes AAC and draws a waveform PNG, then
 * notifyAudioDetected, which informs the AppState entries, and addSleepAudio, which files it into
 * the RecordMusicBean lists.
 */
package app.sleep

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.media.AudioRecord
import android.os.Build
import android.os.IBinder
import android.os.PowerManager

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sz.sleep.api.entity.SleepAudio
import com.sz.sleep.internal.func.record.service.AccelerometerService

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

import org.tensorflow.lite.support.audio.TensorAudio
import org.tensorflow.lite.task.audio.classifier.AudioClassifier
import org.tensorflow.lite.task.core.BaseOptions

import audio.SnoreDetector
import audio.codec.AacEncoder
import audio.codec.PcmConverter
import record.RecordMusicBean
import app.receiver.UserPresentReceiver
import app.util.AudioDurationUtil
import app.util.AudioWaveBitmapGenerator
import app.util.BitmapToPngConverter
import app.util.HourlyStatistics
import app.util.HourlyStatsCollector
import app.util.PCMFileData
import app.util.WaveBitmapResult

/**
 * 睡眠音频录制器类
 *
 * 该类用于录制睡眠过程中的音频数据，并提供实时分类和存储功能。
 */
class SleepAudioRecorder {

    /**
     * Clip start in epoch milliseconds, parsed by notifyAudioDetected from the timestamp file name
     * that createOutputFile gave the PCM file.
     */
    private var startTime: Long = 0L
    /**
     * Length in milliseconds of the last encoded AAC file, read in finishRecordingFile;
     * addSleepAudio stores it, while RecordedAudio gets a chunk-based length instead.
     */
    var duration: Long = 0

    /**
     * Path of the .aac file, set by notifyAudioDetected even when that file is missing, and read
     * by addSleepAudio.
     */
    private var aacPath = ""

    /**
     * Floats per read: channel count times buffer frames of the classifier's AudioRecord; only the
     * first quarter of each read is written to clips or measured in dB.
     */
    private var bufferSize: Int = 0
    private lateinit var tensorAudio: TensorAudio
    private lateinit var audioClassifier: AudioClassifier
    private lateinit var audioRecord: AudioRecord

    /**
     * Single-thread executor, so ticks of processAudioChunk never run concurrently with each
     * other.
     */
    private var executor: ScheduledThreadPoolExecutor? = null
    /**
     * Built in initialize() and set to null in stopRecording(), so initialize() has to run again
     * before another startRecording().
     */
    private var classifyTask: Runnable? = null
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * PNG path derived from the PCM path in finishRecordingFile; it is empty when no clip file
     * exists.
     */
    private var waveformPath = ""
    private var outputStream: FileOutputStream? = null
    private var recording = false
    /**
     * PCM chunks written to the open clip; the 125th closes it, and notifyAudioDetected turns the
     * count into a length of chunkCount times 40 ms.
     */
    private var chunkCount = 0
    /**
     * Snoring detections since the last clip start or end; non-target ticks do not reset it, so
     * the two snoring ticks that start a clip need not be consecutive.
     */
    private var snoringCount = 0
    /**
     * Non-target ticks since the last target tick of the open clip; more than 4 ends a speech
     * clip, more than 8 any other.
     */
    private var silenceCount = 0
    /**
     * Set while idle when the top result is neither music nor silence and scores above 0.4; until
     * pendingDeadline passes, ticks with no open stream raise amplitudeTracker.currentLevel.
     */
    private var pendingSound = false
    private var pendingDeadline = 0L
    /**
     * Clip type code: 1 speech, 2 snoring, 3 cough, 4 molars, 0 after a clip ends; 3 and 0 both
     * map to Cough wherever a folder, tag or SoundType is chosen.
     */
    private var currentCategory = 0
    /**
     * Session start in epoch milliseconds, set by startRecording and used as the session folder
     * name under filesDir/sleep.
     */
    var sessionStart = 0L
    /**
     * PCM file of the open or just closed clip; the .aac, .png and timestamp used by the later
     * steps are all derived from its path.
     */
    private var currentFile: File? = null

    /**
     * Peak dB over the first quarter of every classified read since the last addSleepAudio call,
     * including ticks outside clips; it is stored with the next SleepAudio.
     */
    private var maxDb: Double = 0.0

    lateinit var amplitudeTracker: NoiseTracker
    /**
     * Shared AppState singleton whose entries receive every start, detection and finish callback.
     */
    private lateinit var dispatcher: AppState
    /**
     * Only checked for null: the callbacks go to dispatcher.entries, and a null listener skips
     * start notification, notifyAudioDetected and addSleepAudio.
     */
    var listener: RecordingListener? = null
    lateinit var eventMonitor: SleepTaskHelper
    private lateinit var userPresentReceiver: UserPresentReceiver
    /**
     * True only if bindService succeeded, so stopRecording unbinds only a connection that was
     * made.
     */
    private var serviceBound = false
    private lateinit var connection: ServiceConnection
    lateinit var accelerometerService: AccelerometerService

    /**
     * Created in initialize() only if the classifier loads; startRecording and stopRecording
     * dereference it with !!.
     */
    private var classificationStats: HourlyStatsCollector? = null
    /**
     * Hourly statistics captured in stopRecording before the collector is cleared and dropped.
     */
    var finalResults: List<HourlyStatistics> = emptyList()
    /**
     * Per-category clip lists filled by addSleepAudio; null after stopRecording.
     */
    var categoryBuckets: RecordMusicBean? = null

    fun startRecording() {
        // Returns at once while capturing, so a second wake lock, statistics listener or executor
        // is not created by a repeated call.
        if (audioRecord.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
            // 已经在录制中
            return
        }
        // 记录录制开始时间
        sessionStart = System.currentTimeMillis()
        // 启动Wakelock，保持CPU运行
        val powerManager =
            Utils.getApp().getSystemService(Context.POWER_SERVICE) as PowerManager
        // A partial wake lock keeps the CPU running with the screen off so scheduled ticks keep
        // firing; it is acquired without a timeout and released in stopRecording.
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "MyApp:AudioRecording"
        )
        wakeLock?.acquire()

        // 注册分类统计监听器
        classificationStats!!.listeners.add(ClassificationListener())

        // 开始录制
        audioRecord.startRecording()

        //开启检测
        eventMonitor.start(amplitudeTracker)

        // 以一定的间隔将录音数据分类
        val lengthInMilliSeconds =
            ((audioClassifier.requiredInputBufferSize * 1.0f) / audioClassifier.requiredTensorAudioFormat.sampleRate) * 1000

        executor = ScheduledThreadPoolExecutor(1)

        // Half the model's input window: for example 15600 samples at 16000 Hz give 975 ms and a
        // 487 ms period, so classification runs twice per window length, starting with no delay.
        val interval = lengthInMilliSeconds * 0.5f
        executor?.scheduleAtFixedRate(
            classifyTask,
            0, interval.toLong(), TimeUnit.MILLISECONDS
        )
    }

    /**
     * Tears down in order: wake lock, executor, open clip, audio and classifier, statistics, event
     * observers, accelerometer service, then the receiver.
     */
    fun stopRecording() {
        // A throwable from any step is only printed, and the steps after it are skipped.
        try {
            wakeLock?.let { if (it.isHeld) it.release() }
            wakeLock = null

            executor?.shutdownNow()
            // Waiting for the running tick to end ensures no read or classify call is in flight
            // when audioRecord and audioClassifier are released below.
            executor?.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS)
            classifyTask = null
            executor = null

            // An unfinished clip is discarded: its stream is closed and the PCM file deleted
            // without encoding or notifying anyone.
            if (recording) {
                outputStream?.let { stream ->
                    try {
                        stream.flush()
                        stream.close()
                        outputStream = null
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
                currentFile?.delete()
                currentFile = null
                snoringCount = 0
                chunkCount = 0
                silenceCount = 0
                recording = false
            }
            audioRecord.stop()
            audioRecord.release()
            audioClassifier.close()

            // Statistics are read after the collector stops and before statsByHour is cleared, so
            // finalResults keeps what was gathered.
            classificationStats!!.stopRecording() // 停止录制并处理数据

            classificationStats!!.listeners.clear()  // 清空监听器
            finalResults = classificationStats!!.getStatistics()    // 获取最终结果并存储

            classificationStats!!.statsByHour.clear()// 清空数据
            LogUtils.iTag("AudioDec", "All statistics cleared")
            // 清空实例
            classificationStats = null

            // Detaches the observers held by eventMonitor from the two event channels.
            LiveEventBus.get<Double>("CONST_SLEEP_DELTA").removeObserver(eventMonitor.deltaObserver)
            LiveEventBus.get<String>(
                "event_clear_lock"
            ).removeObserver(eventMonitor.clearObserver)

            val context = Utils.getApp().getApplicationContext()

            // Nothing in this class assigns accelerometerService, so it is checked before each
            // use.
            if (::accelerometerService.isInitialized) {
                accelerometerService.onUnRegisterSensor()
            }
            if (serviceBound) {
                context.unbindService(connection)
            }
            if (::accelerometerService.isInitialized) {
                accelerometerService.stopSelf()
            }

            categoryBuckets = null

            context.unregisterReceiver(userPresentReceiver)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    //初始化
    fun initialize() {
        // A fresh tracker starts each session at level 0 with no samples.
        amplitudeTracker = NoiseTracker()
        amplitudeTracker.currentLevel = 0.0
        amplitudeTracker.samples.clear()
        // 获取全局单例（双重检查加锁）
        var appState = AppState.instance
        // Double-checked creation under AppState.guard, so concurrent callers end up sharing one
        // instance.
        if (appState == null) {
            synchronized(AppState.guard) {
                appState = AppState.instance
                if (appState == null) {
                    appState = AppState()
                    AppState.instance = appState
                }
            }
        }
        dispatcher = appState!!
        eventMonitor = SleepTaskHelper()
        categoryBuckets = RecordMusicBean()
        val context = Utils.getApp().getApplicationContext()

        userPresentReceiver = UserPresentReceiver()
        val userPresentFilter = IntentFilter()
        userPresentFilter.addAction(Intent.ACTION_USER_PRESENT)
        // On Android 13 and later the receiver is registered as not exported, so other apps cannot
        // deliver broadcasts to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(userPresentReceiver, userPresentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(userPresentReceiver, userPresentFilter)
        }

        try {
            // Loads the model asset returning at most 2 results scoring at least 0.1, on 4
            // threads; if this throws, audioClassifier, audioRecord and classificationStats stay
            // unset and later uses of them throw.
            audioClassifier = AudioClassifier.createFromFileAndOptions(
                Utils.getApp(), "sn.tflite", AudioClassifier.AudioClassifierOptions.builder()
                    .setScoreThreshold(0.1f).setMaxResults(2)
                    .setBaseOptions(BaseOptions.builder().setNumThreads(4).build()).build()
            )
            tensorAudio = audioClassifier.createInputTensorAudio()
            // The classifier creates the AudioRecord so its sample rate and channel count match
            // the model's input format.
            audioRecord = audioClassifier.createAudioRecord()
            bufferSize = audioRecord.channelCount * audioRecord.bufferSizeInFrames
            classificationStats = HourlyStatsCollector()
        } catch (e: Exception) {

            e.printStackTrace()
        }

        val intent = Intent(context, AccelerometerService::class.java)
        // On Android 8 and later a service started from the background must use
        // startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }

        connection = MonitorServiceConnection(this)

        serviceBound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)

        // Exceptions are caught inside the task because scheduleAtFixedRate suppresses all later
        // runs once a run throws.
        classifyTask = Runnable {
            try {
                processAudioChunk()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * One tick: reads what is available without blocking, writes it to an open clip or measures it
     * in a pending window, classifies, then drives the clip state from the top category.
     */
    private fun processAudioChunk() {
        // 创建一个音频缓冲区，大小为 bufferSize
        val audioBuffer = FloatArray(bufferSize)
        // 从 AudioRecord 中读取音频数据
        val count = audioRecord.read(audioBuffer, 0, audioBuffer.size, AudioRecord.READ_NON_BLOCKING)
        // A read of 0 or an error code skips writing and loading; classification below still runs
        // on samples loaded by earlier ticks.
        if (count > 0) {
            // 如果输出流存在并且正在录制，将 PCM 数据写入文件
            val fileStream = outputStream
            if (fileStream != null) {
                // The stream is opened during classification, so the tick that starts a clip
                // writes nothing and writing begins on the next tick.
                if (recording) {
                    // 创建一个新的缓冲区，用于存储写入文件的音频数据
                    val writeBuffer = FloatArray(bufferSize / 4)

                    // 将 audioBuffer 的前四分之一数据复制到 writeBuffer 中
                    System.arraycopy(audioBuffer, 0, writeBuffer, 0, bufferSize / 4)
                    try {
                        // 将 writeBuffer 的浮点数据转换为 PCM 16 格式
                        val pcmData = PcmConverter.floatsToPcm16(writeBuffer)
                        // 将 PCM 数据写入输出流
                        fileStream.write(pcmData)
                    } catch (e: Throwable) {
                        // 打印异常信息
                        e.printStackTrace()
                    }
                    // 增加音频块计数
                    chunkCount++

                    // 如果音频块数量超过 124，关闭输出流并结束录制文件
                    if (chunkCount > 124) {
                        // 刷新并关闭文件输出流
                        outputStream?.let { stream ->
                            try {
                                stream.flush()
                                stream.close()
                                outputStream = null
                            } catch (t: Throwable) {
                                t.printStackTrace()
                            }
                        }
                        // This is the length cap: 125 chunks report 5000 ms in
                        // notifyAudioDetected, and the clip is encoded and filed like one that
                        // ended in silence.
                        finishRecordingFile()
                        if (listener != null && currentFile != null) {
                            addSleepAudio()
                        }
                        // Clearing recording here lets this same tick's classification start a new
                        // clip at once if a non-snoring target sound continues.
                        snoringCount = 0
                        chunkCount = 0
                        silenceCount = 0
                        recording = false
                    }
                }
            } else if (pendingSound && System.currentTimeMillis() < pendingDeadline) {
                // 如果存在待定的声音且当前时间未超过待定截止时间，更新 NoiseTracker 的数据
                // 创建一个新的缓冲区，用于存储音频数据
                val writeBuffer = FloatArray(bufferSize / 4)

                // 将 audioBuffer 的前四分之一数据复制到 writeBuffer 中
                System.arraycopy(audioBuffer, 0, writeBuffer, 0, bufferSize / 4)

                // 将 writeBuffer 的浮点数据转换为 PCM 16 格式
                val pcmData = PcmConverter.floatsToPcm16(writeBuffer)

                // 计算 PCM 数据的分贝值
                val db = NoiseTracker.computeDecibels(pcmData)

                // 更新 NoiseTracker 的分贝值为当前值和新计算的 db 的最大值
                amplitudeTracker.currentLevel = kotlin.math.max(amplitudeTracker.currentLevel, db)
            }

            // 将 audioBuffer 的数据加载到 tensorAudio 中
            tensorAudio.load(audioBuffer, 0, count)
        }

        // 使用 audioClassifier 对 tensorAudio 进行分类
        val output = audioClassifier.classify(tensorAudio)

        // Only the top category is used; maxDb is updated on every tick that yields categories,
        // whether or not a clip is open.
        if (output.size > 0) {  // 如果输出的分类结果不为空
            val classification = output[0]  // 获取第一个分类结果
            val categories = classification.categories  // 获取分类类别列表
            if (CollectionUtils.isEmpty(categories)){ // 如果分类类别为空则返回
                return
            }
            val writeBuffer = FloatArray(bufferSize / 4) // 创建一个新的缓冲区，用于存储要写入文件的音频数据

            System.arraycopy(audioBuffer, 0, writeBuffer, 0, bufferSize / 4) // 将音频缓冲区的前四分之一复制到写入缓冲区中

            val pcmData = PcmConverter.floatsToPcm16(writeBuffer) // 将浮点音频数据转换为PCM数据，16位深度

            maxDb = kotlin.math.max(
                NoiseTracker.computeDecibels(pcmData),
                maxDb
            ) // 计算音频数据的dB值，并更新最大dB值

            LogUtils.iTag("dev0001", "maxDb $maxDb") // 日志输出最大dB值

            val isTargetSound = if (categories.isEmpty()) { // 判断是否为需要录制的声音（说话、打鼾、咳嗽或磨牙）
                false
            } else {
                // Only the top result decides. Indices 36..41 become category 2, 42..43
                // category 3 and 82..84 category 4 below.
                categories[0].label == "Speech" || (categories[0].index in 36..43) || (categories[0].index in 82..84)
            }

            // 如果有待定的声音事件且已超过截止时间，则处理该事件
            if (pendingSound && System.currentTimeMillis() >= pendingDeadline) {
                // flushHourly receives the index of the current top category, not of the sound
                // that opened the pending window, and this runs before the tick itself is handled.
                pendingSound = false
                amplitudeTracker.flushHourly(categories[0].index)
            }

            if (isTargetSound) { // 如果是需要录制的声音
                currentCategory = if (categories[0].label == "Speech") {
                    1
                } else if (categories[0].index in 36..41) {
                    2
                } else if (categories[0].index in 42..43) {
                    3
                } else if (categories[0].index in 82..84) {
                    4
                } else {
                    currentCategory
                }
                // currentCategory was already reassigned above, so a clip is reported and filed
                // under the last target category heard, while its file stays in the first
                // category's folder.
                if (recording) { // 如果已经在录制，则不再继续录制
                    silenceCount = 0 // 重置静音计数器
                    return
                }

                var start = false
                if (currentCategory == 2) { // 如果是打鼾事件，连续检测到两次才开始录制
                    snoringCount += 1
                    if (snoringCount >= 2) {
                        start = true
                        snoringCount = 0
                    }
                } else {
                    start = true
                }
                if (!start) { // 如果不需要开始录制，则返回
                    return
                }

                if (recording) { // 如果已经在录制，则不再继续录制
                    return
                }

                currentFile = createOutputFile() // 创建新的输出文件
                try {
                    outputStream = FileOutputStream(currentFile!!) // 创建新的文件输出流
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }

                recording = true // 标记为正在录制
                // Category 3 falls to COUGH through the else branch.
                if (listener != null) { // 如果设置了监听器，则通知开始录制
                    val soundType = when (currentCategory) {
                        1 -> SoundType.SPEECH
                        2 -> SoundType.SNORING
                        4 -> SoundType.MOLARS
                        else -> SoundType.COUGH
                    }
                    dispatcher.entries.forEach { l ->
                        l.onRecordingStarted(soundType)

                    }
                }

            } else { // 如果不是需要录制的声音
                // Speech ends on the 5th non-target tick after the last target tick, other types
                // on the 9th.
                if (recording) { // 如果正在录制
                    silenceCount += 1 // 增加静音计数

                    val end = when (currentCategory) {
                        1 -> silenceCount > 4
                        else -> {
                            silenceCount > 8
                        }
                    }

                    if (end) { // 如果达到停止录制的条件
                        outputStream?.let { stream -> // 关闭输出流
                            try {
                                stream.flush()
                                stream.close()
                                outputStream = null
                            } catch (t: Throwable) {
                                t.printStackTrace()
                            }
                        }

                        // With writes starting one tick after the start, a non-speech clip ending
                        // in silence has at least 9 chunks if its stream opened and is kept; a
                        // speech clip with 5 chunks, for example, is deleted unencoded.
                        if (chunkCount <= 8) { // 如果录制的音频数据量较小，则删除文件
                            currentFile?.delete()
                            currentFile = null
                        } else { // 否则完成录制并将文件信息传递给监听器
                            finishRecordingFile()
                            if (listener != null && currentFile != null) {
                                addSleepAudio()
                            }
                        }

                        snoringCount = 0
                        chunkCount = 0
                        silenceCount = 0
                        recording = false
                        currentCategory = 0
                    }
                } else {
                    // While idle, a Music top result cancels a pending window and drops the
                    // tracker's latest sample.
                    if (categories[0].label == "Music") {
                        pendingSound = false
                        amplitudeTracker.removeRecentSample()
                    } else if (categories[0].label != "Silence"
                        && categories[0].score > 0.4
                    ) {
                        // Each qualifying tick moves the deadline 3000 ms past now, so a lasting
                        // non-silent sound keeps the window open.
                        pendingSound = true // 设置为待定状态
                        pendingDeadline = System.currentTimeMillis() + 3000L
                    }
                }
            }
        }
    }

    /**
     * 按录制开始时间和声音类型创建输出的 PCM 文件
     */
    fun createOutputFile(): File {
        val filesDir = Utils.getApp().filesDir
        val builder = StringBuilder()
        builder.append(filesDir.absolutePath)
        // Builds sleep/<sessionStart>/<Category>/<current ms>.pcm under filesDir; mkdirs creates
        // each folder on first use.
        builder.append("/sleep/")
        builder.append(sessionStart)
        val sessionDir = File(builder.toString())
        if (!sessionDir.exists()) {
            sessionDir.mkdirs()
        }
        builder.append("/")
        builder.append(
            when (currentCategory) {
                1 -> "Speech"
                2 -> "Snoring"
                4 -> "Molars"
                else -> "Cough"
            }
        )
        val categoryDir = File(builder.toString())
        if (!categoryDir.exists()) {
            categoryDir.mkdirs()
        }
        // The millisecond name is what notifyAudioDetected later parses back into startTime.
        val path = builder.append("/").append(System.currentTimeMillis()).append(".pcm").toString()
        return File(path)
    }

    /**
     * Encodes the clip's PCM file to AAC beside it, writes a 600 by 60 waveform PNG with the same
     * base name, stores the AAC length in duration, deletes the PCM file and then notifies.
     */
    fun finishRecordingFile() {
        val sourcePath = currentFile?.path ?: ""
        // Set before the empty check, so with no file waveformPath becomes empty.
        waveformPath = sourcePath.replace(".pcm", ".png")
        // 如果文件路径为空，则直接返回
        if (sourcePath.isEmpty()) return

        // 将原始文件路径中的 ".pcm" 替换为 ".aac"，用于生成编码后的文件路径
        val encodedPath = sourcePath.replace(".pcm", ".aac")

        val encoder = AacEncoder(encodedPath, sourcePath)

        var fileInputStream: FileInputStream?
        try {
            fileInputStream = FileInputStream(currentFile!!)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            fileInputStream = null
        }

        // Reads 1024 bytes at a time; copyOf(readCount) hands the encoder only the bytes actually
        // read, so a short last read adds no stale data.
        val buffer = ByteArray(1024)
        try {
            if (fileInputStream != null) {
                var readCount = fileInputStream.read(buffer)
                while (readCount != -1) {
                    encoder.encode(buffer.copyOf(readCount))
                    readCount = fileInputStream.read(buffer)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The encoder is closed whether or not reading failed.
            encoder.close()
            try {
                fileInputStream!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // bitRate 16 matches the 16-bit samples written by floatsToPcm16; rate and channels come
        // from the classifier's AudioRecord.
        val fileData = PCMFileData(
            path = sourcePath,
            sampleRate = audioRecord.sampleRate,
            bitRate = 16,
            channelCount = audioRecord.channelCount,
            rect = Rect().apply {
                left = 0
                top = 0
                right = 600
                bottom = 60
            }
        )

        // 生成波形图：透明背景上用蓝色填充波形路径
        val bitmapResult = try {
            // Duration is computed only when the PCM file exists; any exception yields a result
            // with no bitmap and zero duration.
            val rect = fileData.rect
            if (!rect.isEmpty() && fileData.path.isNotEmpty()) {
                val durationMs = if (File(fileData.path).exists()) {
                    AudioWaveBitmapGenerator.calculateDurationMs(fileData)
                } else {
                    0L
                }
                // ARGB_8888 keeps the transparent background, so only the blue waveform is opaque.
                val bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.TRANSPARENT)
                val wavePath: Path? = AudioWaveBitmapGenerator.generateWavePath(fileData)
                if (wavePath != null) {
                    val paint = Paint()
                    paint.color = Color.BLUE
                    paint.style = Paint.Style.FILL
                    paint.isAntiAlias = true
                    canvas.drawPath(wavePath, paint)
                }
                WaveBitmapResult(bitmap, durationMs)
            } else {
                WaveBitmapResult(null, 0L)
            }
        } catch (e: Exception) {
            LogUtils.iTag("AudioWaveBitmapGenerator","Failed to generate wave bitmap with duration: ${e.message}")
            WaveBitmapResult(null, 0L)
        }
        BitmapToPngConverter.saveBitmapAsPng(
            bitmapResult.bitmap,
            waveformPath
        )

        duration = AudioDurationUtil.getAudioDurationMs(encodedPath)
        // The PCM file is removed only after encoding and waveform drawing, which both take its
        // path.
        File(sourcePath).delete()

        if (listener != null) {
            notifyAudioDetected()
        }
    }

    /**
     * Sends onAudioDetected to every AppState entry, then onRecordingFinished to every entry; a
     * missing file or any exception sends onRecordingFinished(null) instead.
     */
    fun notifyAudioDetected() {
        val audioFile = currentFile ?: return

        // When called from finishRecordingFile the .pcm file is already deleted, so a missing .aac
        // ends in onRecordingFinished(null); aacPath keeps the .aac path either way.
        var finalFilePath = audioFile.path.replace(".pcm", ".aac")
        aacPath = finalFilePath
        var finalFile = File(finalFilePath)

        if (!finalFile.exists()) {
            finalFilePath = audioFile.path
            finalFile = File(finalFilePath)
        }

        if (finalFile.exists()) {
            try {
                val filename = finalFile.name
                // The name without extension is the creation time in ms; a non-numeric name throws
                // and leads to onRecordingFinished(null).
                startTime =
                    filename.substring(0, filename.lastIndexOf('.')).toLong()

                // Length from chunks written, e.g. 60 chunks give 2400 ms; this differs from
                // duration, which is measured from the AAC file.
                val audioDuration = chunkCount.toLong() * 40
                val soundType = when (currentCategory) {
                    1 -> SoundType.SPEECH
                    2 -> SoundType.SNORING
                    4 -> SoundType.MOLARS
                    else -> SoundType.COUGH
                }
                val audio = RecordedAudio(
                    finalFilePath, soundType, audioDuration,
                    startTime, finalFile.length()
                )
                // Every entry gets onAudioDetected before any entry gets onRecordingFinished.
                dispatcher.entries.forEach { l ->
                    l.onAudioDetected(audio)
                }
                dispatcher.entries.forEach { l ->
                    l.onRecordingFinished(audio)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                dispatcher.entries.forEach { l ->
                    l.onRecordingFinished(null)
                }
            }
        } else {
            dispatcher.entries.forEach { l ->
                l.onRecordingFinished(null)
            }
        }
    }

    /***
     * 造4个标签下面的音频对象
     */
    fun addSleepAudio() {
        // Relies on startTime, aacPath, duration, waveformPath and maxDb of the clip just
        // finished, on currentCategory not yet reset, and on categoryBuckets, which is non-null
        // only between initialize() and stopRecording().
        val audioTag = when (currentCategory) {
            1 -> "Speech"
            2 -> "Snoring"
            4 -> "Molars"
            else -> "Cough"
        }

        // Category 3 and 0 reach the cough lists.
        val (baseCategory, featuredCategory) = when {
            StringUtils.equals(audioTag, "Speech") -> {
                categoryBuckets!!.let {
                    Pair(it.speech, it.featuredSpeech)
                }
            }

            StringUtils.equals(audioTag, "Snoring") -> {
                // 打鼾的
                categoryBuckets!!.let {
                    Pair(it.snoring, it.featuredSnoring)
                }
            }
            StringUtils.equals(audioTag, "Molars") -> {
                // 本次类型为夜磨牙
                categoryBuckets!!.let {
                    Pair(it.molars, it.featuredMolars)
                }
            }
            StringUtils.equals(audioTag, "Cough") -> {
                // 本次类型为咳嗽
                categoryBuckets!!.let {
                    Pair(it.cough, it.featuredCough)
                }
            }

            else -> {
                Pair(null, null)
            }
        }

        val filename = aacPath
        val sleepAudio = SleepAudio(
            startTime, TimeUtils.millis2String(startTime, "yyyy-MM-dd HH:mm:ss"), duration,
            filename,
            FileUtils.getLength(filename),
            currentCategory,maxDb,waveformPath
        )
        // 添加到基础音频列表中
        baseCategory?.add(sleepAudio)

        if (featuredCategory != null) {
            // A clip enters the featured list only when SnoreDetector.isSnoring returns false for
            // it.
            if (!SnoreDetector.isSnoring(sleepAudio)) {
                val originalTimestamp = sleepAudio.timeMillis
                // Floors to an hour boundary of epoch time, e.g. 7,250,000 ms becomes 7,200,000
                // ms, so hours follow UTC rather than local time.
                val hourlyTimestamp = originalTimestamp / 3600000 * 3600000

                // 统计同一小时内已有的条目数
                val entriesForHour = featuredCategory.count { audio ->
                    (audio.timeMillis / 3600000 * 3600000) == hourlyTimestamp
                }

                // At most 10 clips with sound (not filtered as silent) are featured per hour; later
                // ones only go to the base list.
                if (entriesForHour < 10) {
                    featuredCategory.add(sleepAudio)
                }
            }
        }
        // Resets the peak so the next clip's maxDb is measured from the next classified tick.
        maxDb = 0.0
    }
}

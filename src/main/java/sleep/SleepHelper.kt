/*
 * Decides when a session counts as asleep from samples passed to checkSleep, keeping all progress
 * in mutable fields across calls. While no delta exists, each throttled check either triggers at
 * the random deadline, waits 10 s while the screen is on, or opens a five-minute observation
 * window once it is off. Samples in that window are batched by 60 and trimmed by computeDelta, and
 * when the window closes a SleepMonitor loop is launched once with this helper. simplify is a
 * separate recursive Douglas–Peucker reduction of AmplitudePoint lists with a distance tolerance
 * of 1.0.
 */
package sleep

import android.os.PowerManager
import model.AmplitudePoint
import app.sleep.SleepMonitor
import app.sleep.SleepMonitorLoop
import app.util.ListAverages
import app.util.LogHelper
import app.util.RandomHolder
import java.util.function.ToDoubleFunction
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.sqrt

/**
 * 入睡自动检测
 *
 * 核心流程：
 * 1. 超过最晚入睡时间（60-90 分钟随机）时直接判定入睡
 * 2. 屏幕亮着时 10 秒后再检查；息屏后观察接下来 5 分钟的样本
 * 3. 每满 60 个样本去除极值后取均值，并与之前的 delta 合并
 * 4. 观察窗口结束后启动睡眠监测任务
 */
class SleepHelper {
    companion object {
        /** 道格拉斯-普克算法：简化点集 */
        @JvmStatic
        fun simplify(points: List<AmplitudePoint>): ArrayList<AmplitudePoint> {
            var maxDist = 0f
            var index   = -1
            val last    = points.size - 1
            // Each interior point is projected onto the first-to-last segment: t below 0, or a
            // zero-length segment, uses start, and t above 1 uses end.
            for (i in 1 until last) {
                val point = points[i]
                val start = points[0]
                val end   = points[points.size - 1]
                // 点到线段 start-end 的最近点
                var nearestX = start.x
                var nearestY = start.y
                val dx = end.x - nearestX
                val dy = end.y - nearestY
                val lengthSq = dy * dy + dx * dx
                val t = if (lengthSq == 0f) -1f else ((point.y - nearestY) * dy + (point.x - nearestX) * dx) / lengthSq
                if (t >= 0f) {
                    if (t > 1f) {
                        nearestY = end.y
                        nearestX = end.x
                    } else {
                        nearestX += dx * t
                        nearestY += t * dy
                    }
                }
                val distX = point.x - nearestX
                val distY = point.y - nearestY
                val dist = sqrt(distY * distY + distX * distX)
                if (dist > maxDist) {
                    index   = i
                    maxDist = dist
                }
            }
            val result = ArrayList<AmplitudePoint>()
            // Example: for (0,0),(1,5),(2,0), (1,5) projects at t 0.5 onto (1,0), and its distance
            // of 5 exceeds 1, so the list splits at index 1 and all three points are kept.
            if (maxDist > 1.0) {
                val left  = simplify(points.subList(0, index + 1))
                val right = simplify(points.subList(index, points.size))
                // The split point ends the left half and starts the right one, so it is dropped
                // from the left to avoid a duplicate.
                result.addAll(left.subList(0, left.size - 1))
                result.addAll(right)
            } else {
                // With fewer than three points the loop does nothing, so a single point is added
                // twice and an empty list throws on points[0].
                result.add(points[0])
                result.add(points[points.size - 1])
            }
            return result
        }
    }

    var monitorJob: Job? = null

    /** 最近一次传入的样本值 */
    var latestSample   = 0.0
    /** 去除极值后取均值并平滑过的 delta */
    var delta          = 0.0
    /** 观察窗口是否已结束（已进入监测阶段） */
    var monitoring     = false
    /** 是否正在处理样本计算中（防重入） */
    var checking       = false

    /** 最晚入睡时间（60-90 分钟随机），超过后无条件触发 */
    var deadline = 0L
    /** 息屏后开始观察时的音频时间 */
    var sleepStartTime = 0L
    /** 下一次需要评估的时间（限流 / 观察窗口结束时间） */
    var nextCheckTime = 0L
    /** 最终触发入睡的时间点 */
    var triggerTime = 0L

    /** 临时样本池，会定期装满，抽头去尾后计算均值 */
    val values = ArrayList<Double>()
    val records = ArrayList<AmplitudePoint>()

    /**
     * Returns 0 until triggerTime is set and that time on every later call; within this class only
     * the deadline branch sets it.
     */
    fun checkSleep(sessionStart: Long, sample: Double, powerManager: PowerManager): Long {
        val triggerResult = triggerTime
        if (triggerResult != 0L) {
            return triggerResult
        }

        // 1. 设定最晚入睡时间（第一进入时设定）
        if (deadline == 0L) {
            // nextInt(30) yields 0 to 29, so the deadline falls 60 to 89 minutes after
            // sessionStart, e.g. 75 minutes adds 4,500,000 ms.
            val mins = 60 + RandomHolder.random.nextInt(30)
            deadline = sessionStart + mins * 60 * 1000L
        }

        latestSample = sample

        // 2. 限流或开始观察窗口
        val needWaitCalc = nextCheckTime < System.currentTimeMillis() && delta == 0.0
        if (needWaitCalc) {
            if (System.currentTimeMillis() > deadline) {
                triggerTime = System.currentTimeMillis()
                return triggerTime
            }
            if (powerManager.isInteractive) {
                LogHelper.log("用户屏幕亮着的，1分钟后再来看看", "SleepHelper")
                nextCheckTime = System.currentTimeMillis() + 10_000L
                return 0
            }

            // 息屏 -> 启动 5分钟观察窗口
            nextCheckTime = System.currentTimeMillis() + 10 * 30 * 1000L
            // A nonzero sleepStartTime unlocks the steps below; if sessionStart is 0, calls keep
            // returning at the waiting check.
            sleepStartTime = sessionStart
            LogHelper.log("息屏了，准备观察下面5分钟的数据", "SleepHelper")
        }

        if (sleepStartTime == 0L) {
            LogHelper.log("waiting", "SleepHelper")
            return 0
        }

        if (checking) {
            LogHelper.log("checking", "SleepHelper")
            return 0
        }

        // 3. 观察窗口结束后进入监测阶段
        val stillObserving = nextCheckTime > System.currentTimeMillis() && !monitoring
        if (!stillObserving) {
            monitoring = true
            
            // 启动睡眠监测任务（只启动一次）
            if (monitorJob == null) {
                val loop = SleepMonitor(this)
                // loop.job is assigned before monitorJob, so later calls see a non-null monitorJob
                // and skip the launch.
                loop.job = loop.scope.launch {
                    SleepMonitorLoop(loop).run()
                }
                monitorJob = loop.job!!
            }
            
            return if (triggerTime == 0L) 0 else triggerTime
        }

        // 4. 继续累计观察窗口内的样本
        values.add(sample)
        LogHelper.log("${values.size} = $sample", "SleepHelper")

        // 满了 60 个样本后去除极值计算 delta
        if (values.size >= 60) {
            computeDelta()
        }

        return triggerTime
    }

    // -----------------------------------------------------------------------
    // 去掉最大值直到剩 50 个，再去掉最小值直到剩 30 个，取剩余均值
    // -----------------------------------------------------------------------
    fun computeDelta() {
        checking = true
        // Dropping the 10 largest and then the 20 smallest leaves the middle 30 of a 60-sample
        // batch; remove deletes one occurrence per pass, so equal values go one at a time.
        while (values.size > 50) {
            val max = values.maxOrNull()
            values.remove(max)
        }
        while (values.size > 30) {
            val min = values.minOrNull()
            values.remove(min)
        }
        val newDelta = ListAverages.average(values, ToDoubleFunction<Double> { it })
        LogHelper.log("剩下${values.size}个值，平均值 = $newDelta", "SleepHelper")
        // The first batch sets delta directly, and later ones merge as (old + new) / 1.58, e.g. 10
        // and 12 give about 13.92.
        delta = if (delta != 0.0) (delta + newDelta) / 1.58 else newDelta
        LogHelper.log("myDelta = $delta", "SleepHelper")
        values.clear()
        checking = false
    }
}

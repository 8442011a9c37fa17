/*
 * Maps sleep-report metrics to band indices through the top-level classifiers and the level text
 * and colour tables, which SleepAnalysisFragment uses to turn each report into list items. The
 * fragment collects the activity-scoped view model's combined flow of a user value and a report.
 * From the report's segments it derives durations, ratios and counts, then picks a text and colour
 * for each of nine metrics by indexing the tables with classifier results. It also builds a
 * written analysis, a snore timeline and an ambient-sound timeline, and hands all four items to
 * DailyReportRecyclerViewAdapter in one setItems call.
 */
package com.dortemex.squirrelsleep.home.ui.report

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ui.recycler.MultiTypeItem
import com.dortemex.squirrelsleep.home.adapter.DailyReportRecyclerViewAdapter
import com.dortemex.squirrelsleep.home.adapter.SleepAmbientSoundItem
import com.dortemex.squirrelsleep.home.adapter.SleepQualityAnalysisItem
import com.dortemex.squirrelsleep.home.adapter.SleepScheduleItem
import com.dortemex.squirrelsleep.home.adapter.SleepSnoreItem
import com.dortemex.squirrelsleep.home.databinding.FragmentSleepAnalysisBinding
import com.dortemex.squirrelsleep.home.viewmodel.HomeSleepTrendsViewModel
import com.sz.sleep.api.entity.SleepAudio
import com.sz.sleep.api.entity.SleepStatusEnum
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import kotlin.math.roundToInt

/**
 * Ages 1 to 25 inclusive select the first threshold set in classifySleepQuality and
 * classifyBedtimeQuality.
 */
val ageRangeInfancy = (1..25).toList()
/**
 * Ages 26 to 64, plus 0 and -1, select the second set. The fragment passes 0 when the user value
 * is null, so a missing value uses these thresholds. Other ages, such as 65 or -2, fall to the
 * third set.
 */
val ageRangeStandard = (26..64).toMutableList().apply {
    add(0)
    add(-1)
}
/**
 * Each text array is indexed by a classifier's result and paired with the colour array of the same
 * length below it, so a text and a colour at one index describe the same band.
 */
val levelTextsBad = arrayOf("缺乏", "适合", "充足", "过多")
val levelColorsBad = arrayOf(
    Color.parseColor("#F86166"),
    Color.parseColor("#DEBF88"),
    Color.parseColor("#20B3A1"),
    Color.parseColor("#1759F2"),
)

val levelTextsNormal = arrayOf("较差", "适合", "较好")
val levelColorsNormal = arrayOf(
    Color.parseColor("#F86166"),
    Color.parseColor("#DEBF88"),
    Color.parseColor("#20B3A1"),
)

val levelTextsCalm = arrayOf("较慢", "正常", "较快")
val levelColorsCalm = arrayOf(
    Color.parseColor("#F86166"),
    Color.parseColor("#DEBF88"),
    Color.parseColor("#20B3A1"),
)

val levelTextsAdequate = arrayOf("缺乏", "充足")
val levelColorsAdequate = arrayOf(
    Color.parseColor("#F86166"),
    Color.parseColor("#20B3A1"),
)

val levelTextsMore = arrayOf("较多", "正常")
val levelColorsMore = arrayOf(
    Color.parseColor("#F86166"),
    Color.parseColor("#20B3A1"),
)

val levelTextsGood = arrayOf("较差", "良好", "较好")
val levelColorsGood = arrayOf(
    Color.parseColor("#F86166"),
    Color.parseColor("#DEBF88"),
    Color.parseColor("#20B3A1"),
)

val levelTextsDiface = arrayOf("异常", "正常")
val levelColorsDiface = arrayOf(
    Color.parseColor("#F86166"),
    Color.parseColor("#20B3A1"),
)

val levelTextsLessMore = arrayOf("较低", "较高")
val levelColorsLessMore = arrayOf(
    Color.parseColor("#F86166"),
    Color.parseColor("#20B3A1"),
)

/**
 * Example: 24 gives 0, 25 gives 1 and 40 gives 2; results index three-entry arrays.
 */
fun classifyAgeBand(age: Int) = when {
    age < 25 -> 0
    age < 40 -> 1
    else -> 2
}

/**
 * 12 gives 0; 13 or more gives 1.
 */
fun classifyDurationBand(minute: Int) = when {
    minute < 13 -> 0
    else -> 1
}

// Thresholds depend on which age range the age falls into
fun classifySleepQuality(age: Int, minute: Int) =
    when {
        // Upper bounds are exclusive. With age 30 and 100 minutes, the second set applies and 100
        // < 108 gives 1, while 138 minutes gives 3. Results 0 to 3 fit the four-entry Bad arrays.
        age in ageRangeInfancy -> when {
            minute < 60 -> 0
            minute < 120 -> 1
            minute < 150 -> 2
            else -> 3
        }

        age in ageRangeStandard -> when {
            minute < 60 -> 0
            minute < 108 -> 1
            minute < 138 -> 2
            else -> 3
        }

        else -> when {
            // Ages outside both ranges get lower bounds, so 42 minutes already gives 1 here.
            minute < 42 -> 0
            minute < 90 -> 1
            minute < 108 -> 2
            else -> 3
        }
    }

// Thresholds depend on which age range the age falls into
fun classifyBedtimeQuality(age: Int, millis: Long) =
    when {
        // Bounds are 7, 9 and 10 hours (25,200,000, 32,400,000 and 36,000,000 ms), and the first
        // two age sets share them.
        age in ageRangeInfancy -> when {
            millis < (7 * 60 * 60 * 1000) -> 0
            millis < (9 * 60 * 60 * 1000) -> 1
            millis < (10 * 60 * 60 * 1000) -> 2
            else -> 3
        }

        age in ageRangeStandard -> when {
            millis < (7 * 60 * 60 * 1000) -> 0
            millis < (9 * 60 * 60 * 1000) -> 1
            millis < (10 * 60 * 60 * 1000) -> 2
            else -> 3
        }

        else -> when {
            // Here the bounds are 7, 8 and 9 hours, so 8.5 hours gives 2 rather than 1.
            millis < (7 * 60 * 60 * 1000) -> 0
            millis < (8 * 60 * 60 * 1000) -> 1
            millis < (9 * 60 * 60 * 1000) -> 2
            else -> 3
        }
    }

/**
 * Higher counts give lower indices: 31 gives 0, 30 gives 1 and 10 gives 2.
 */
fun classifyDayCountBand(day: Int) = when {
    day > 30 -> 0
    day > 10 -> 1
    else -> 2
}

/**
 * The age parameter is not read; only millis decides. Example: 8.5 hours (30,600,000 ms) gives 1.
 */
fun classifyWakeTime(age: Int, millis: Long) =
    when {
        millis < (7 * 60 * 60 * 1000) -> 0
        millis < (9 * 60 * 60 * 1000) -> 1
        millis < (10 * 60 * 60 * 1000) -> 2
        else -> 3
    }

/**
 * 31 gives 0; 30 or less gives 1.
 */
fun classifyNapRatio(d: Int) = when {
    d > 30 -> 0
    else -> 1
}

/**
 * 29 gives 0, 59 gives 1 and 60 gives 2.
 */
fun classifyWakeCount(count: Int) = when {
    count < 30 -> 0
    count < 60 -> 1
    else -> 2
}

/**
 * 21 gives 0; 20 or less gives 1.
 */
fun classifyDurationRank(rank: Int) = when {
    rank > 20 -> 0
    else -> 1
}

/**
 * 31 gives 0; 30 or less gives 1.
 */
fun classifyLatencyBand(minute: Int) = when {
    minute > 30 -> 0
    else -> 1
}

@Suppress("DEPRECATION")
@AndroidEntryPoint
class SleepAnalysisFragment :
    Hilt_SleepAnalysisFragment<FragmentSleepAnalysisBinding>() {
    companion object {
        fun newInstance(): SleepAnalysisFragment {
            val args = Bundle()
            val fragment = SleepAnalysisFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Activity-scoped, so this is the same instance that HomeReportFragment refreshes when
     * notReportFlow emits.
     */
    private val viewModel: HomeSleepTrendsViewModel by activityViewModels()
    val timeFormat = SimpleDateFormat("HH:mm")
    /**
     * Row labels for SleepQualityAnalysisItem; the value, colour and text lists built in initView
     * follow this order, with nine entries each.
     */
    private val labels = listOf(
        "在床时长",
        "深睡时长",
        "入睡时长",
        "有效睡眠时长",
        "深睡比例",
        "睡中觉醒时长",
        "深睡连续性",
        "深睡平均时长",
        "睡眠碎片化指数"
    )
    private val decimalFormat = DecimalFormat("#.##")  // 最多保留两位小数
    override fun getPageName(): String = "SleepAnalysisFragment"
    override fun initView() {
        // Does nothing without a binding. combinedFlow must be non-null here, since !! throws
        // otherwise. Each emission pairs a user value, which is passed to the classifiers as the
        // age, with a report. A null report leaves the list as it was.
        viewBinding?.run {
            rv.adapter = DailyReportRecyclerViewAdapter()
            collectFlow(viewModel.combinedFlow!!) {
                val userInfo = it.first
                val sleepReportResponse = it.second
                if (sleepReportResponse != null) {
                    // 确保 rv 和 rv.adapter 是初始化过的
                    val adapter = rv.adapter as? DailyReportRecyclerViewAdapter
                    // The safe cast yields null if the adapter is of another type, and then no
                    // items are set.
                    adapter?.run {
                        // In milliseconds between session start and end, while the segment sums
                        // below are in minutes.
                        val inBed = sleepReportResponse.endTimeMillis - sleepReportResponse.startTimeMillis
                        val allSleep = sleepReportResponse.sleepList
                        val deepSleep =
                            allSleep.filter { item -> item.value == SleepStatusEnum.DEEP.value }
                        val totalMinute = deepSleep.sumOf { it.minutes }  // 总深睡分钟数
                        // 平均每段深睡时长（分钟）
                        val averageSleep = runCatching { (totalMinute.toFloat() / deepSleep.size).roundToInt() }.getOrElse { 0 }
                        // With no deep segments, 0f / 0 above is NaN and roundToInt throws, so
                        // averageSleep falls back to 0; 100 minutes over 3 segments gives 33.
                        // deepRate divides by whole in-bed minutes: 90 deep minutes in 480 gives
                        // 18. A session under one minute divides by zero, and deepRate falls back
                        // to 0.
                        val deepRate = runCatching { totalMinute * 100 / ((inBed / 60 / 1000).toInt()) }.getOrElse { 0 }  // 深睡比例
                        // The maximum is taken over the deep segments only, then divided by total
                        // deep minutes. No deep minutes means division
                        // by zero, which falls back to 0.
                        val sequence = runCatching { (deepSleep.map { it.minutes }.maxOrNull() ?: 0) * 100 / totalMinute }.getOrElse { 0 }  // 深睡连续性
                        // Sleep latency in ms. If gotoSleepTime is before the start, it is
                        // negative, and formatDuration renders it as an empty string.
                        val gotoSleepInterval = sleepReportResponse.gotoSleepTime - sleepReportResponse.startTimeMillis

                        // Light minutes feed only the schedule item's lightSleepTime.
                        val light = allSleep.filter { it.value == SleepStatusEnum.LIGHT.value }.sumOf { it.minutes }

                        // 计算睡眠碎片化指数
                        val sleep = allSleep
                            .filter { it.value == SleepStatusEnum.DEEP.value || it.value == SleepStatusEnum.LIGHT.value }
                            .sumOf { it.minutes }  // 有效睡眠时长（分钟）

                        // Wake minutes sum the segments, but the next line counts wake segments
                        // instead. So 4 wake segments against 400 effective minutes gives 1
                        // (integer division), and zero effective minutes gives 0.
                        val wake = allSleep.filter { it.value == SleepStatusEnum.WAKE.value }.sumOf { it.minutes }
                        // 睡中觉醒次数相对有效睡眠时长的百分比
                        val wakePercent = if (sleep == 0) 0 else (allSleep.filter { it.value == SleepStatusEnum.WAKE.value }.size * 100 / sleep)
                        // Nine values, nine placeholders, nine colours and nine texts, all in
                        // labels order. Each colour and text pair calls the same classifier with
                        // the same input, so they always agree. Every classifier's range fits its
                        // array, e.g. classifyWakeTime's 0 to 3 into the four-entry Bad arrays. A
                        // null user value is passed as 0.
                        val infoList = mutableListOf<MultiTypeItem>(
                            SleepQualityAnalysisItem(
                                labels,
                                mutableListOf(
                                    formatDuration(inBed),
                                    formatDuration((totalMinute * 60 * 1000).toLong()),
                                    formatDuration(gotoSleepInterval),
                                    formatDuration((sleep * 60 * 1000).toLong()),
                                    "$deepRate%",
                                    formatDuration((wake * 60 * 1000).toLong()),
                                    "$sequence%",
                                    formatDuration((averageSleep * 60 * 1000).toLong()),
                                    "$wakePercent%",
                                ),
                                listOf(null, null, null, null, null, null, null, null, null),
                                mutableListOf(
                                    levelColorsBad[classifyWakeTime(
                                        userInfo ?: 0,
                                        inBed
                                    )],
                                    levelColorsBad[classifySleepQuality(
                                        userInfo ?: 0,
                                        totalMinute
                                    )],
                                    levelColorsCalm[classifyDayCountBand((gotoSleepInterval / 60_000).toInt())],
                                    levelColorsBad[classifyBedtimeQuality(
                                        userInfo ?: 0,
                                        sleep.toLong() * 60 * 1000
                                    )],
                                    levelColorsAdequate[classifyDurationBand(deepRate)],
                                    levelColorsMore[classifyNapRatio(wake)],
                                    levelColorsGood[classifyWakeCount(sequence)],
                                    levelColorsNormal[classifyAgeBand(averageSleep)],
                                    levelColorsDiface[classifyDurationRank(wakePercent)]
                                ),
                                mutableListOf(
                                    levelTextsBad[classifyWakeTime(
                                        userInfo ?: 0,
                                        inBed
                                    )],
                                    levelTextsBad[classifySleepQuality(
                                        userInfo ?: 0,
                                        totalMinute
                                    )],
                                    levelTextsCalm[classifyDayCountBand((gotoSleepInterval / 60_000).toInt())],
                                    levelTextsBad[classifyBedtimeQuality(
                                        userInfo ?: 0,
                                        sleep.toLong() * 60 * 1000
                                    )],
                                    levelTextsAdequate[classifyDurationBand(deepRate)],
                                    levelTextsMore[classifyNapRatio(wake)],
                                    levelTextsGood[classifyWakeCount(sequence)],
                                    levelTextsNormal[classifyAgeBand(averageSleep)],
                                    levelTextsDiface[classifyDurationRank(wakePercent)],
                                )
                            )
                        )
                        // The analysis text takes one of two forms chosen by in-bed time: a night
                        // summary or a nap breakdown.
                        infoList.add(
                            SleepScheduleItem(
                                deepSleepTime = totalMinute,
                                lightSleepTime = light,
                                awakeSleepTime = wake,
                                analysisString = StringBuilder()
                                    .apply {
                                        // Sessions of 2 hours (7,200,000 ms) or more take this
                                        // night summary; shorter ones take the nap text below.
                                        if (inBed >= 60 * 60 * 2 * 1000) {
                                            // Hours are truncated, so 7h50m in bed prints 7h. Deep
                                            // hours show up to two decimals, so 100 minutes prints
                                            // 1.67.
                                            append(
                                                """
                                        1.您在${sleepReportResponse.startTime}开始入睡，于${sleepReportResponse.endTime}结束睡眠，总睡眠时长为${inBed / 1000 / 3600}h，属于${levelTextsBad[classifyWakeTime(
                                                    userInfo ?: 0,
                                                    inBed
                                                )]}的睡眠情况。具体分析如下：
                                        2.深度睡眠时长为${
                                                    decimalFormat.format(
                                                        totalMinute.toFloat() / 60
                                                    )
                                                }h，处于${levelTextsBad[classifySleepQuality(userInfo ?: 0, totalMinute)]}范围。""".trimIndent()
                                            )

                                            // Only bands 0 and 2 add a follow-up sentence; bands 1
                                            // and 3 add nothing.
                                            if (classifySleepQuality(
                                                    userInfo ?: 0,
                                                    totalMinute
                                                ) == 0
                                            ) {
                                                append("可能影响身体修复和记忆巩固功能。")
                                            } else if (classifySleepQuality(
                                                    userInfo ?: 0,
                                                    totalMinute
                                                ) == 2
                                            ) {
                                                append("有助于提升日间精力和免疫力。")
                                            }
                                            // This line holds only whitespace, so the trimIndent
                                            // after toString drops it as a blank last line.
                                            append("\n                                    ")

                                        } else {

                                            // The trimIndent after toString strips this literal's
                                            // blank first line and shared indent. The appended 3.,
                                            // 4. and 5. lines carry the same indent, so they line
                                            // up after stripping. Minutes are truncated, e.g. 95.5
                                            // minutes prints 95min.
                                            append(
                                                """
                                        1. 您在${sleepReportResponse.startTime}开始睡眠，睡眠时长${inBed / 1000 / 60}min
                                        2. """
                                            )
                                            // From 10 to 90 effective minutes inclusive takes the
                                            // first message, above 90 the second and below 10 the
                                            // third; 90 prints the first and 91 the second.
                                            if (sleep >= 10 && sleep <= 90) {
                                                append(
                                                    "您的有效睡眠时长${sleep}" +
                                                            "min，小憩睡眠时间适合。"
                                                )
                                            } else if (sleep >= 10) {
                                                append(
                                                    "您的有效睡眠时长${sleep}" +
                                                            "min，大于90min，小憩睡眠时间过多。"
                                                )

                                            } else {
                                                append(
                                                    "您的有效睡眠时长${sleep}" +
                                                            "min，小于10min，小憩睡眠时间不足。"
                                                )

                                            }

                                            // Thresholds are 30 minutes (1,800,000 ms) and 10.2
                                            // minutes (612,000 ms). A 20-minute latency is the
                                            // middle case and prints as 0.33h.
                                            if (gotoSleepInterval >= 1800000L) {
                                                append("\n                                        3.您花费${ decimalFormat.format(gotoSleepInterval.toFloat() / 1000 / 3600) }h进入睡眠，属于较慢范畴。建议减少睡前屏幕使用或调整环境光线。")
                                            } else if (gotoSleepInterval >= 612000L) {
                                                append("\n                                        3.您花费${ decimalFormat.format(gotoSleepInterval.toFloat() / 1000 / 3600) }h进入睡眠，属于正常范畴。符合健康入睡节奏。")
                                            } else {
                                                append("\n                                        3.您花费${ decimalFormat.format(gotoSleepInterval.toFloat() / 1000 / 3600) }h进入睡眠，属于较快范畴。")
                                            }


                                            // Wake time over 30 minutes takes the longer sentence.
                                            // An efficiency below 85 appends the fragmentation
                                            // note; otherwise nothing is added.
                                            append(
                                                """
                                        4.睡眠过程中清醒总时长为${decimalFormat.format(wake.toFloat() / 60)}h，属于${if (wake > 30) "较多情况。频繁清醒可能导致日间疲倦，需排查压力或环境干扰因素。" else "正常情况。"}
                                        5.根据卧床时间与实际睡眠计算，您的睡眠效率为${sleepReportResponse.sleepEfficiency}%。${if (sleepReportResponse.sleepEfficiency < 85) "存在睡眠碎片化问题，需优化作息规律。" else ""}
                                        """
                                            )
                                        }


                                    }.toString()
                                    .trimIndent()
                            )
                        )

                        // Snore points are bracketed by the session start and end with null
                        // decibels, so the timeline spans the whole session even with no snore
                        // events. A null list adds no points, and decibels are truncated by toInt.
                        infoList.add(
                            SleepSnoreItem(
                                list = ArrayList<Pair<Long, Int?>>().apply {
                                    add(0, sleepReportResponse.startTimeMillis to null)
                                    addAll(sleepReportResponse.snoreAudioList?.map { it.timeMillis to it.decibel.toInt() }
                                        ?: listOf())
                                    add(sleepReportResponse.endTimeMillis to null)
                                }
                            )
                        )
                        // All four event lists are merged, skipping null ones, and sorted by time
                        // so the ambient timeline is in order.
                        val allAudios = mutableListOf<SleepAudio>().apply {
                            sleepReportResponse.snoreAudioList?.let { addAll(it) }
                            sleepReportResponse.coughAudioList?.let { addAll(it) }
                            sleepReportResponse.dreamAudioList?.let { addAll(it) }
                            sleepReportResponse.grindTeethAudioList?.let { addAll(it) }
                        }.sortedBy { it.timeMillis }
                        infoList.add(
                            SleepAmbientSoundItem(
                                ArrayList<Pair<Long, Int?>>().apply {
                                    // Uses the same start and end bracketing as the snore item.
                                    add(0, sleepReportResponse.startTimeMillis to null)
                                    addAll(allAudios.map { it.timeMillis to it.decibel.toInt() })
                                    add(sleepReportResponse.endTimeMillis to null)
                                }
                            )
                        )
                        // Items go in this order: quality table, schedule with analysis, snore
                        // timeline, ambient sounds.
                        setItems(infoList)
                    }
                }
            }
        }
    }

    fun initData() {}

    /**
     * Every unit is truncated, never rounded. Example: 5,430,000 ms gives "1h30min". Seconds appear
     * only under one minute, so 0 to 59 seconds yields e.g. "0s" or "45s".
     */
    private fun formatDuration(duration: Long): String {
        // Hours are not wrapped, so 90,000,000 ms gives "25h", and 3,600,000 ms gives just "1h".
        // Negative durations match no branch and give an empty string.
        val seconds = duration / 1000
        val stringBuilder = StringBuilder()
        val h = seconds / 3600
        if (h > 0) {
            stringBuilder.append("${h}h")
        }
        val min = seconds / 60 % 60
        if (min > 0) {
            stringBuilder.append("${min}min")
        }

        if (seconds in 0L..59L) {
            stringBuilder.append("${seconds}s")
        }
        return stringBuilder.toString()
    }



}

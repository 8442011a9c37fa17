package com.dortemex.squirrelsleep.home.ui.report

import android.graphics.Color

/**
 * Both ends are inclusive, so 25 is in this range, while classifyAgeBand puts 25 in band 1.
 */
val ageRangeInfancy = (1..25).toList()
/**
 * Ages 0 and -1 also use the standard thresholds. Any age in neither list, such as 65 or -2, falls
 * to the last branch of the age-based classifiers.
 */
val ageRangeStandard = (26..64).toMutableList().apply {
    add(0)
    add(-1)
}
/**
 * Each texts array is indexed by a classifier's result, and the colors array beside it must keep
 * the same length and order.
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

fun classifyAgeBand(age: Int) = when {
    age < 25 -> 0
    age < 40 -> 1
    else -> 2
}

fun classifyDurationBand(minute: Int) = when {
    minute < 13 -> 0
    else -> 1
}

// Thresholds depend on which age range the age falls into
fun classifySleepQuality(age: Int, minute: Int) =
    when {
        age in ageRangeInfancy -> when {
            minute < 60 -> 0
            minute < 120 -> 1
            minute < 150 -> 2
            else -> 3
        }

        // Example: age 30 with 100 minutes falls in this range and is below 108, which gives 1.
        age in ageRangeStandard -> when {
            minute < 60 -> 0
            minute < 108 -> 1
            minute < 138 -> 2
            else -> 3
        }

        else -> when {
            minute < 42 -> 0
            minute < 90 -> 1
            minute < 108 -> 2
            else -> 3
        }
    }

// Thresholds depend on which age range the age falls into
fun classifyBedtimeQuality(age: Int, millis: Long) =
    when {
        // 7 * 60 * 60 * 1000 = 25,200,000 ms fits in an Int and is widened for the Long
        // comparison. 8.5 hours gives 1 here but 2 in the last branch.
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
            millis < (7 * 60 * 60 * 1000) -> 0
            millis < (8 * 60 * 60 * 1000) -> 1
            millis < (9 * 60 * 60 * 1000) -> 2
            else -> 3
        }
    }

/**
 * Larger day counts give smaller results: 31 or more gives 0, 11 to 30 gives 1, and 10 or fewer,
 * including zero, gives 2.
 */
fun classifyDayCountBand(day: Int) = when {
    day > 30 -> 0
    day > 10 -> 1
    else -> 2
}

fun classifyWakeTime(age: Int, millis: Long) =
    when {
        millis < (7 * 60 * 60 * 1000) -> 0
        millis < (9 * 60 * 60 * 1000) -> 1
        millis < (10 * 60 * 60 * 1000) -> 2
        else -> 3
    }

fun classifyNapRatio(d: Int) = when {
    d > 30 -> 0
    else -> 1
}

fun classifyWakeCount(count: Int) = when {
    count < 30 -> 0
    count < 60 -> 1
    else -> 2
}

fun classifyDurationRank(rank: Int) = when {
    rank > 20 -> 0
    else -> 1
}

fun classifyLatencyBand(minute: Int) = when {
    minute > 30 -> 0
    else -> 1
}

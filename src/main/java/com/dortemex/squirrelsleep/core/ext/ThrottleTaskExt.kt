/*
 * Per-tag throttling: lastRunTimes maps each tag to the earliest time its next run is allowed.
 */
package com.dortemex.squirrelsleep.core.ext

import java.util.WeakHashMap

object ThrottleTaskExt {
    var lastRunTimes = WeakHashMap<String, Long>()

    /**
     * 在限制频率时间内不反复调用
     * 根据 tag 不同，可以针对每类 task 设定独立的时间限制
     */
    fun runThrottled(tag: String="", intervalMillis: Long=2000, block: () -> Boolean) {
        val timeNow = System.currentTimeMillis()
        val timeLimit = lastRunTimes[tag] ?: 0L
        // Example: a success at t blocks the tag until after t+2000; a failure sets no limit.
        if (timeNow > timeLimit && block()) {
            // 执行成功才重置频率限制（否则可以立即重新尝试）
            lastRunTimes[tag] = timeNow+intervalMillis
        }
    }
}

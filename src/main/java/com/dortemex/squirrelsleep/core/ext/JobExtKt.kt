package com.dortemex.squirrelsleep.core.ext

import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.Job

private val jobs = mutableMapOf<String, Job>()

/**
 * 通过 key 登记 Job.
 * 新登记的 Job 会取消同一 key 下的旧 Job
 * key 为空时使用调用位置作为 key
 */
fun Job.registerJob(
    key: String? = null
) {
    // Without a key, a stack frame above registerJob becomes the key, so repeated calls from one
    // call site replace each other's Job.
    val jobKey = key ?: callerLocation(2)
    jobs[jobKey]?.cancel()
    LogUtils.d("callWithJobCancelable", jobKey)
    jobs[jobKey] = this
}


private fun callerLocation(deep: Int = 0): String {
    val stack = Throwable().stackTrace
    return (if (deep + 1 < stack.size) stack[deep + 1].toString() else stack.toString())
}

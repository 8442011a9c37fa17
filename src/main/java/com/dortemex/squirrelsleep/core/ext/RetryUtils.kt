/*
 * Runs a block repeatedly until it completes, the attempt limit is used up, or the current
 * thread's interrupt flag is set. The three helpers differ in how failure is reported:
 * retryWithErrorMessage returns the last message, retry and retryForResult rethrow the final
 * exception, and retryForResult also returns the block's value.
 */
package com.dortemex.squirrelsleep.core.ext

object RetryUtils {
    /**
     * Returns null on success, on an InterruptedException, or when maxAttempts is 0 or less.
     * Otherwise it returns the last failure's message, falling back to toString when there is no
     * message.
     */
    fun retryWithErrorMessage(maxAttempts: Int, block: () -> Unit): String? {
        var attempt = 0
        var success = false
        var lastError: String? = null

        while (attempt < maxAttempts && !success && !Thread.currentThread().isInterrupted) {
            try {
                block()
                success = true
                lastError = null
            } catch (e: Exception) {
                if (e is InterruptedException) return null
                attempt++
                lastError = e.message ?: e.toString()
            }
        }
        return lastError
    }

    fun retry(maxAttempts: Int, block: () -> Unit) {
        var attempt = 0
        var success = false

        while (attempt < maxAttempts && !success && !Thread.currentThread().isInterrupted) {
            try {
                block()
                success = true
            } catch (e: Exception) {
                if (e is InterruptedException) return
                attempt++

                if (attempt >= maxAttempts) {
                    // With maxAttempts 3, the first two failures are swallowed and the third is
                    // thrown.
                    throw e
                }
            }
        }
    }

    /**
     * 重试执行代码块，直到成功或达到最大重试次数
     * @param maxAttempts 最大重试次数
     * @param block 要执行的代码块
     * @return 执行结果，如果所有重试都失败则抛出最后一次的异常
     */
    fun <T> retryForResult(maxAttempts: Int, block: () -> T): T? {
        var attempt = 0
        var success = false
        var result: T? = null

        while (attempt < maxAttempts && !success && !Thread.currentThread().isInterrupted) {
            try {
                result = block()
                success = true
            } catch (e: Exception) {
                if (e is InterruptedException) return null

                attempt++

                if (attempt >= maxAttempts) {
                    throw e
                }
            }
        }

        // Still null if maxAttempts is 0 or less, if the thread was interrupted first, or if the
        // block itself returned null.
        return result
    }
}

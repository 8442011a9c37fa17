/*
 * Runs a block, catching any Throwable it throws and passing it to exceptionHandler when one is
 * set; the block's result is discarded.
 */
package com.dortemex.squirrelsleep.core.network

private const val logTag : String ="GsonParseError"
var exceptionHandler: ((Throwable) -> Unit) ?= null
var debugEnabled : Boolean = false

inline fun runSafely(block : ()-> Any?) {
    runCatching(block).onFailure {
        exceptionHandler?.invoke(it)
    }.let {
        if (debugEnabled){
            it.exceptionOrNull()
        }
    }
}

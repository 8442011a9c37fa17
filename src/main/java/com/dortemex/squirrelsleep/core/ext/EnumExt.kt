/*
 * The ordinal wraps, so the last constant's next is the first.
 */
package com.dortemex.squirrelsleep.core.ext

/**
 * [Enum] 下一个值
 */
inline fun <reified T : Enum<T>> T.next(): T {
    val values = enumValues<T>()
    return values[(ordinal + 1) % values.size]
}

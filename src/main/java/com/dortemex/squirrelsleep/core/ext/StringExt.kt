package com.dortemex.squirrelsleep.core.ext

object StringExt {
    /** 将字符串中指定区间的字符替换为屏蔽字符 */
    fun String.maskRange(start: Int, offset: Int, maskChar: Char = '*'): String {
        // Example: length 11, offset 4 gives end 14 % 11 = 3. An empty string has nothing to mask.
        if (isEmpty()) return this
        val end = (offset + length - 1) % length
        // Otherwise the string is returned unchanged.
        return if (end > start && start in indices && end in indices) {
            val mask = (maskChar.toString()).repeat(end - start).toCharArray()
            replaceRange(start until end, mask.concatToString())
        } else this
    }
}

/*
 * Keeps whitespace out of an EditText by putting an InputFilter in front of the field's existing
 * filters. The filter rejects any inserted text that contains a whitespace character.
 */
package com.dortemex.squirrelsleep.base.util

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText

/**
 * 输入工具类
 *
 */
object InputUtil {

    private fun filterWhitespace(
        source: CharSequence, 
        start: Int, 
        end: Int, 
        dest: Spanned, 
        dstart: Int, 
        dend: Int
    ): CharSequence? {
        val inputStr = source.toString()
        // Rejects the whole inserted chunk, not just its whitespace. Pasting "ab c" inserts
        // nothing, while "abc" returns null, which keeps the source as typed.
        return if (inputStr.contains(Regex("\\s"))) {
            ""
        } else {
            null
        }
    }

    fun addNoSpaceFilter(editText: EditText, single: Boolean) {
        val noSpaceFilter = InputFilter { source, start, end, dest, dstart, dend ->
            filterWhitespace(source, start, end, dest, dstart, dend)
        }
        
        val existingFilters = editText.filters
        // The new filter goes first, and the filters the field already had follow it in their old
        // order.
        val newFilters = arrayOf(noSpaceFilter, *existingFilters)
        editText.filters = newFilters
    }
}

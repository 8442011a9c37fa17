package com.dortemex.squirrelsleep.core.ext

import com.dortemex.squirrelsleep.core.ext.StringExt.maskRange
import org.junit.Assert.assertEquals
import org.junit.Test

class StringExtTest {

    /** An account with no phone number (an empty field) shows it empty rather than failing. */
    @Test
    fun anEmptyStringHasNothingToMask() {
        assertEquals("", "".maskRange(3, 8))
    }
}

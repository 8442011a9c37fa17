/*
 * Holds global mutable counters, a view hash and a timestamp, plus a default of 300.
 */
package com.dortemex.squirrelsleep.core.ext

object ClickDelayInfo {

    const val DEFAULT_CLICK_DELAY: Long = 300

    var quickTapCount: Int = 0
    var lastClickedViewHash: Int = 0
    var lastClickTime: Long = 0
}

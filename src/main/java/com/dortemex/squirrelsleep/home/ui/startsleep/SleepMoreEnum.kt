/*
 * Four constants named for five to twenty minutes, in five-minute steps.
 */
package com.dortemex.squirrelsleep.home.ui.startsleep

enum class SleepMoreEnum {
    FIVE_MIN, TEN_MIN, FIFTEEN_MIN, TWENTY_MIN
}

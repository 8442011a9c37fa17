/*
 * Page identifiers, each paired with a snake_case string code.
 */
package com.dortemex.squirrelsleep.home.service

enum class AudioPage(val code:String) {
    HOME_PAGE("home_page"),
    HELP_SLEEP("help_sleep")
}

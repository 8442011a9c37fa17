package com.dortemex.squirrelsleep.core.config

/** The app's version, as sent to the server. */
object GlobalConfig {
    const val VERSION = "1.0.0"
    const val SDK_VERSION_NAME = VERSION
}

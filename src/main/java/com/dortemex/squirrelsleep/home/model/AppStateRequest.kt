/*
 * Builds an app-state payload, mapping the foreground flag to "foreground" or "background".
 */
package com.dortemex.squirrelsleep.home.model

data class AppStateRequest(val appState: String) {
    constructor(isForeground: Boolean) : this(
        appState = if (isForeground) "foreground" else "background"
    )
}

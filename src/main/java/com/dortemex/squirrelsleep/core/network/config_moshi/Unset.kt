package com.dortemex.squirrelsleep.core.network.config_moshi

/** Marks a constructor argument that is left to the constructor's own default value. */
object Unset

/*
 * Single-method contract for supplying a fallback value for a KType.
 */
package com.dortemex.squirrelsleep.core.network.config_moshi

import kotlin.reflect.KType

fun interface DefaultValueProvider {
    fun getDefaultData(type: KType): Any?
}

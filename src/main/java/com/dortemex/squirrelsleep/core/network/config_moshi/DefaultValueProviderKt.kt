/*
 * Reads a KType's classifier as a KClass, or null when it is not a class.
 */
package com.dortemex.squirrelsleep.core.network.config_moshi

import kotlin.reflect.KClass
import kotlin.reflect.KType

internal fun KType.asKClass(): KClass<*>? {
    return classifier as? KClass<*>
}

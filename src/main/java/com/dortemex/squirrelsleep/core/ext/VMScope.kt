/*
 * A runtime-retained marker for fields that carries a scope name, which can be read through
 * reflection.
 */
package com.dortemex.squirrelsleep.core.ext

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class VMScope(val scopeName: String)

/*
 * Builds a ParameterizedType at runtime from a raw class and its type arguments. For example,
 * getType(List::class.java, String::class.java) describes List<String>.
 */
package com.dortemex.squirrelsleep.core.ext

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object TypeKt {
    fun getType(
        raw: Class<*>, vararg args: Type
    ): ParameterizedType {
        return object : ParameterizedType {
            override fun getOwnerType(): Type? = null
            override fun getRawType(): Type = raw
            override fun getActualTypeArguments(): Array<out Type> = args
        }
    }
}

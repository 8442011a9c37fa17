/*
 * Builds fallback values for a Kotlin type by reflection. Primitives and String get zero-like
 * values, and other classes are instantiated through their primary constructor. getDefaultData is
 * the entry point and hands class types to construct. construct fills each constructor parameter
 * via defaultValueOf, which calls construct again for nested class types, so nested objects are
 * filled recursively. When some parameters have defaults, IndexedParameterMap exposes only the
 * filled slots, so callBy lets Kotlin apply those defaults.
 */
package com.dortemex.squirrelsleep.core.network.config_moshi

import com.dortemex.squirrelsleep.core.network.config_gson.throwable.jsonParseException
import com.dortemex.squirrelsleep.core.network.runSafely
import java.util.AbstractMap
import java.util.Collections
import kotlin.collections.AbstractMutableMap
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.KType
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible

/**
 * 核心类：负责实例化符合特定 KType 的默认值。
 */
class BuildInDefaultValueProvider : DefaultValueProvider {

    /**
     * Per-parameter variant used by construct. Unlike getDefaultData, it covers Short and has no
     * case for List, Map or Set, which fall through to construct.
     */
    private fun defaultValueOf(type: KType): Any? {
        return when {
            type.classifier == String::class -> ""
            type.classifier == Boolean::class -> false
            type.classifier == Int::class -> 0
            type.classifier == Long::class -> 0L
            type.classifier == Float::class -> 0f
            type.classifier == Double::class -> 0.0
            type.classifier == Short::class -> 0.toShort()
            type.classifier == Byte::class -> 0.toByte()
            type.classifier == Char::class -> 0.toChar()
            else -> {
                // A classifier that is not a class, such as a type parameter, yields null here.
                val kClass = type.asKClass() ?: return null
                construct(kClass)
            }
        }
    }

    /*** 核心方法 */
    override fun getDefaultData(kType: KType): Any? {
        return when (kType.classifier) {
            Boolean::class -> false
            Byte::class -> 0.toByte()
            Char::class -> 0.toChar()
            Int::class -> 0
            Long::class -> 0L
            Float::class -> 0f
            Double::class -> 0.0
            String::class -> ""

            // Shared empty collections from java.util.Collections, returned raw for any element
            // type.
            List::class -> Collections.EMPTY_LIST
            Map::class -> Collections.EMPTY_MAP
            Set::class -> Collections.EMPTY_SET

            else -> {
                val kClass = (kType.classifier as? KClass<*>) ?: return null
                construct(kClass)
            }

        }
    }

    /**
     * Returns a new instance, or null when the class has no primary constructor. Example: for
     * class A(val name: String, val age: Int = 3, val tag: String?), the slots become ["", Unset,
     * null] and callDirectly turns false. callBy then receives name and tag only, so age takes its
     * default of 3.
     */
    fun <T : Any> construct(rawTypeKotlin: KClass<T>): T? {
        val defaultConstructor = rawTypeKotlin.primaryConstructor ?: return null
        // Lets non-public constructors be invoked through reflection.
        defaultConstructor.isAccessible = true
        // 存在可选参数时改用 callBy，让构造函数使用其默认值
        var callDirectly = true
        // Unset marks an empty slot. Every slot starts that way, so the check below holds for each
        // one.
        val arguments = Array<Any?>(defaultConstructor.parameters.size) { Unset }
        arguments.forEachIndexed { index, _ ->
            if (arguments[index] === Unset) {
                val currentParam = defaultConstructor.parameters[index]
                if (currentParam.isOptional) {
                    // Optional parameters stay Unset, so they are left out of the callBy map.
                    callDirectly = false
                } else if (currentParam.type.isMarkedNullable) {
                    arguments[index] = null
                } else {
                    // Recurses into defaultValueOf, which may construct a nested object the same
                    // way.
                    arguments[index] = defaultValueOf(currentParam.type)

                }
            }
        }

        // Exceptions from the call are caught by runCatching and reported by throwing a parse
        // exception, carrying the original stack trace, inside runSafely. getOrNull yields null
        // for a failed call.
        return runCatching {
            if (callDirectly) {
                defaultConstructor.call(*arguments)
            } else {
                defaultConstructor.callBy(IndexedParameterMap(defaultConstructor.parameters, arguments))
            }
        }.onFailure {
            runSafely {
                throw jsonParseException.KotlinDefaultValueParseException(it.stackTraceToString())
            }
        }
            .getOrNull()
    }


    /**
     * Map view over the argument array, used for callBy. A parameter counts as present only when
     * its slot is not Unset. Keys are found by KParameter.index, so the array must follow the
     * constructor's parameter order.
     */
    class IndexedParameterMap(
        parameterKeys: List<KParameter>,
        private val parameterValues: Array<Any?>,
    ) : AbstractMutableMap<KParameter, Any?>() {

        private val parameters = parameterKeys

        /**
         * Rebuilt from the array on each access, skipping Unset slots.
         */
        override val entries: MutableSet<MutableMap.MutableEntry<KParameter, Any?>>
            get() = parameters.mapIndexedNotNull { index, parameter ->
                val value = parameterValues[index]
                if (value !== Unset) AbstractMap.SimpleEntry(
                    parameter,
                    value
                ) else null
            }.toMutableSet()

        override fun containsKey(key: KParameter) = hasValue(key)
        fun hasValue(key: KParameter) = parameterValues[key.index] !== Unset

        override fun get(key: KParameter) = valueOrNull(key)
        /**
         * Returns defaultValue for Unset slots, because get gives null and containsKey is false
         * there. A slot explicitly holding null returns null.
         */
        override fun getOrDefault(key: KParameter, defaultValue: Any?): Any? {
            return getOrDefaultValue(key, defaultValue)
        }

        fun valueOrNull(key: KParameter) = parameterValues[key.index].takeIf { it !== Unset }
        fun getOrDefaultValue(parameter: KParameter, o: Any?) =
            super.getOrDefault(parameter, o)

        /**
         * Writes are ignored and always report no previous value.
         */
        override fun put(key: KParameter, value: Any?) = null
        fun removeEntry(parameter: KParameter) =
            super.remove(parameter)

        fun removeEntryWithValue(parameter: KParameter, o: Any?) =
            super.remove(parameter, o)

        override fun remove(key: KParameter) =
            removeEntry(key)

        override fun remove(key: KParameter, value: Any?) =
            removeEntryWithValue(key, value)
    }
}

package com.dortemex.squirrelsleep.core.network.config_moshi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.javaType

/**
 * For Kotlin classes: a JSON object that lacks a non-null constructor parameter, or sends it as
 * null, gets that parameter's default from [defaultValueProvider] before the next factory
 * (KotlinJsonAdapterFactory) builds the object, so a missing field no longer fails the parse.
 */
class NullSafeKotlinJsonAdapterFactory(
    private val defaultValueProvider: DefaultValueProvider = BuildInDefaultValueProvider()
) : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        val rawType = Types.getRawType(type)
        if (rawType.isInterface || rawType.isEnum || !rawType.isAnnotationPresent(Metadata::class.java)) return null
        if (rawType.name.startsWith("kotlin.") || rawType.name.startsWith("java.")) return null
        val constructor = runCatching { rawType.kotlin.primaryConstructor }.getOrNull() ?: return null
        val delegate = moshi.nextAdapter<Any>(this, type, annotations)
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                val value = reader.readJsonValue()
                if (value !is Map<*, *>) return delegate.fromJsonValue(value)
                val filled = LinkedHashMap<Any?, Any?>(value)
                for (parameter in constructor.parameters) {
                    val name = parameter.findAnnotation<Json>()?.name ?: parameter.name ?: continue
                    if (filled[name] != null || parameter.isOptional || parameter.type.isMarkedNullable) continue
                    val default = defaultValueProvider.getDefaultData(parameter.type) ?: continue
                    filled[name] = moshi.adapter<Any>(parameter.type.javaType).toJsonValue(default)
                }
                return delegate.fromJsonValue(filled)
            }

            override fun toJson(writer: JsonWriter, value: Any?) = delegate.toJson(writer, value)
        }
    }
}

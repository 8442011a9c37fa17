/*
 * Sets up one shared Moshi instance plus thin helpers that build adapters for plain,
 * BaseResponse-wrapped, list and map types. The *Type functions compose parameterized types so
 * that generic element types survive erasure. The reified helpers pass those types to
 * moshi.adapter.
 */
package com.dortemex.squirrelsleep.core.network.config_moshi

import com.dortemex.squirrelsleep.core.network.model.BaseResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

/**
 * Moshi consults adapters in the order they were added. The Unit adapter and
 * NullSafeKotlinJsonAdapterFactory therefore get the first chance, ahead of the standard
 * KotlinJsonAdapterFactory.
 */
val moshi = Moshi.Builder()
    .add(Unit::class.java, UnitJsonAdapter)
    .add(NullSafeKotlinJsonAdapterFactory())
    .add(KotlinJsonAdapterFactory())
    .build()


/** Answers typed BaseResponse<Unit> (SplashService.readAgreement) carry no data to read. */
private object UnitJsonAdapter : JsonAdapter<Unit>() {
    // Consumes whatever value is present, keeping the reader aligned, and returns Unit.
    override fun fromJson(reader: JsonReader) = reader.skipValue()
    override fun toJson(writer: JsonWriter, value: Unit?) {
        writer.nullValue()
    }
}

/**
 * T::class.java drops type arguments, so a generic T such as List<Foo> loses its element type. Use
 * the typed adapters below for those.
 */
inline fun <reified T> fromJson(str: String): T? {
    return moshi.adapter(T::class.java).fromJson(str)
}


inline fun <reified T> toJson(data: T): String {
    return moshi.adapter(T::class.java).toJson(data)
}



fun baseResponseType(elementType: Type): Type {
    return Types.newParameterizedType(BaseResponse::class.java, elementType)
}

/**
 * For a generic element, pass its Type explicitly, e.g. listType(Foo::class.java), to parse
 * BaseResponse<List<Foo>>.
 */
inline fun <reified E> baseResponseAdapter(elementType: Type = E::class.java): JsonAdapter<BaseResponse<E>> {
    val type = baseResponseType(elementType)
    return moshi.adapter(type)
}



fun listType(elementType: Type): Type {
    return Types.newParameterizedType(kotlin.collections.List::class.java, elementType)
}

inline fun <reified E> listAdapter(elementType: Type = E::class.java): JsonAdapter<kotlin.collections.List<E>> {
    val type = listType(elementType)
    return moshi.adapter(type)
}

fun mapType(
    keyType: Type,
    valueType: Type,
): Type {
    return Types.newParameterizedType(Map::class.java, keyType, valueType)
}

/**
 * Map 类型的 JsonAdapter
 */
inline fun <reified K, reified V> mapAdapter(
    keyType: Type = K::class.java,
    valueType: Type = V::class.java,
): JsonAdapter<Map<K, V>> {
    val type = mapType(keyType, valueType)
    return moshi.adapter(type)
}

inline fun <reified K, reified V> mapOfListAdapter(
    keyType: Type = K::class.java,
    valueType: Type = V::class.java,
): JsonAdapter<Map<K, List<V>>> {
    // Nests listType inside mapType to describe Map<K, List<V>>.
    val type = mapType(keyType, listType(valueType))
    return moshi.adapter(type)
}

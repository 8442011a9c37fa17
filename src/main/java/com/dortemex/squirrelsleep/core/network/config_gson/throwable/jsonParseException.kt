/*
 * Declares a sealed family of Exception types for JSON parse failures, each with a message and an
 * optional cause. Because the class is sealed, a when over these types can be exhaustive without
 * an else branch.
 */
package com.dortemex.squirrelsleep.core.network.config_gson.throwable

/**
 * json parse failure
 */

sealed class jsonParseException(
    override val message: String? = null,
    override val cause: Exception? = null
) : Exception(message, cause) {

    /**
     * Json最上层不是JSONObject
     */
    class JSONTokenObjectNotCase(message : String,cause : Exception ?= null) : jsonParseException(message,cause)

    /**
     * Like every subclass here, it requires a non-null message even though the base class accepts
     * null; the cause defaults to null.
     */
    class MapItemArrayCastException(message : String,cause : Exception ?= null) : jsonParseException(message,cause)

    class MapItemObjectCastException(message : String,cause : Exception ?= null) : jsonParseException(message,cause)

    class CollectionItemObjectCastException(message : String,cause : Exception ?= null) : jsonParseException(message,cause)

    class ArrayEmptyException(message : String,cause : Exception ?= null) : jsonParseException(message,cause)

    class ArrayCastException(message : String,cause : Exception ?= null) : jsonParseException(message,cause)

    class ArrayItemCastException(message: String, cause: Exception?=null) : jsonParseException(message, cause)

    class KotlinDefaultValueParseException(message: String, cause: Exception?=null) : jsonParseException(message, cause)

}

/*
 * Sealed exception family; its one subtype passes a message and no cause.
 */
package com.dortemex.squirrelsleep.home.throwable

sealed class SpecialCodeError(message: String, cause: Exception? = null) : Exception(message, cause) {
    class NickNameIllegalException(message: String) : SpecialCodeError(message)
}

/*
 * Groups the network failures into one sealed type so callers can tell the three cases apart.
 */
package com.dortemex.squirrelsleep.core.network.throwable

/**
 * Being sealed, a when over this type can cover all three subclasses without an else branch.
 */
sealed class NetWorkException(
    override val message: String? = null,
    override val cause: Exception? = null,
) : Exception(message, cause) {
    /**
     * Every subclass requires a message, while the cause may be left null.
     */
    class XxTeaParseException(
        message: String,
        cause: Exception? = null,
    ) : NetWorkException(message, cause)

    class ResponseCodeException(
        message: String,
        cause: Exception? = null,
    ) : NetWorkException(message, cause)

    class NetWorkConnectionException(
        message: String,
        cause: Exception? = null,
    ) : NetWorkException(message, cause)
}

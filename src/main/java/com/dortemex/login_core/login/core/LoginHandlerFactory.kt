/*
 * Process-wide registry that holds one strategy per LoginType.
 */
package com.dortemex.login_core.login.core

object LoginHandlerFactory {

    private val handlers = mutableMapOf<LoginType, LoginStrategy>()

    fun getStrategy(type: LoginType): LoginStrategy? {
        return handlers[type]
    }

    fun register(handler: LoginStrategy) {
        // Keyed by the handler's own type, so registering another handler for that type replaces
        // the earlier one.
        handlers[handler.type] = handler
    }
}

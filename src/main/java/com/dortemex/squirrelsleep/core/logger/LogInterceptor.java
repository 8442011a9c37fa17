/*
 * Lets callers drop tracker events or profile keys by name; true blocks.
 */
package com.dortemex.squirrelsleep.core.logger;

public interface LogInterceptor {

    boolean shouldBlock(String eventName);
}

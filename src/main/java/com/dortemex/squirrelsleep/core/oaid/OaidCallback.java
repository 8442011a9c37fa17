/*
 * Receives one OAID lookup result: the id, its source tag and elapsed milliseconds, or an
 * exception.
 */
package com.dortemex.squirrelsleep.core.oaid;

public interface OaidCallback {
    void onSuccess(String oaid, String source, long costMs);
    void onError(Exception exception);
}

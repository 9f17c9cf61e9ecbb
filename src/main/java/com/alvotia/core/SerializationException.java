/*
 * Exception for JSON conversion failures; it can carry the underlying exception as its cause
 * through SdkException.
 */
package com.alvotia.core;

public class SerializationException extends SdkException {
    private static final long SERIAL_ID = -8016750570813760376L;

    public SerializationException(String message) {
        super(message);
    }

    public SerializationException(String message, Exception cause) {
        super(message, cause);
    }
}

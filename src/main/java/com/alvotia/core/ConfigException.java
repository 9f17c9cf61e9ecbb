/*
 * A ProcessingException subtype that carries only a detail message, passed straight to its parent.
 */
package com.alvotia.core;

public class ConfigException extends ProcessingException {
    private static final long SERIAL_VERSION = 5832245813862527327L;

    public ConfigException(String detailMessage) {
        super(detailMessage);
    }
}

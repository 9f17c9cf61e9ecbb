/*
 * Immutable pair of a response byte array and an int status, with status codes defined as the
 * STATE_ constants 0 to 3; the constructor does not check the value.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ResponsePayload {
    /**
     * Source-retention annotation, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusDef {}
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;

    private final byte[] data;
    private final int status;

    public ResponsePayload(byte[] data, int status) {
        this.data = data;
        this.status = status;
    }

    /**
     * Returns the stored array itself, so any change the caller makes is seen by every holder of
     * this payload.
     */
    public byte[] getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}

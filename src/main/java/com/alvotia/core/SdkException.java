/*
 * Checked SDK exception with a helper that builds a one-line description from a throwable's
 * message or its cause chain.
 */
package com.alvotia.core;

public class SdkException extends Exception {
    private static final long SERIAL_VERSION = 7852792954976249038L;

    /**
     * Returns true for SdkException2 and for anything that is not an SdkException, including null;
     * a plain SdkException returns false.
     */
    public static boolean isReportable(Throwable throwable) {
        return (throwable instanceof SdkException2) || !(throwable instanceof SdkException);
    }

    public String describe() {
        return describeThrowable(this);
    }

    public SdkException() {
    }

    public SdkException(String message) {
        super(message);
    }

    public SdkException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public SdkException(Throwable throwable) {
        super(throwable);
    }

    public static String describeThrowable(Throwable throwable) {
        // Without a message, it follows the cause chain, e.g. "IllegalStateException: Cause:
        // IOException: disk full". With neither a message nor a cause, it falls back to toString,
        // or "null" for a null throwable.
        return throwable != null && throwable.getMessage() != null ? throwable.getClass().getSimpleName() + ": " + throwable.getMessage() : throwable != null && throwable.getCause() != null ? throwable.getClass().getSimpleName() + ": Cause: " + describeThrowable(throwable.getCause()) : "" + throwable;
    }

}

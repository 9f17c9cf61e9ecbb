package com.alvotia.core;

/**
 * An {@link Exception} type used inside the SDK, optionally wrapping another {@link Throwable}.
 */
public class SdkException2 extends SdkException {

    private static final long serialVersionUID = 965524162439211216L;

    /**
     * Create a simple exception with a human readable message for the error.
     *
     * @param message message for the exception.
     */
    public SdkException2(String message) {
        super(message);
    }

    /**
     * Wraps a {@link Throwable} into a SdkException providing an auxiliary human readable message
     * for it.
     *
     * @param message   message for the exception.
     * @param throwable The original exception to be wrapped.
     */
    public SdkException2(String message, Throwable throwable) {
        super(message, throwable);
    }

    /**
     * Wraps a {@link Throwable} into a SdkException.
     *
     * @param throwable The original exception to be wrapped.
     */
    public SdkException2(Throwable throwable) {
        this(SdkException.describeThrowable(throwable), throwable);
    }
}

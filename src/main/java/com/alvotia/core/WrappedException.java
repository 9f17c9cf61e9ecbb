package com.alvotia.core;

/**
 * WrappedException class is an {@link Exception} that encapsulates a {@link Throwable}, which is a {@link Error} or other {@link Exception} that caused the error.
 */
public class WrappedException extends RuntimeException {
    /**
     * Constructs a new WrappedException with a {@link Throwable}.
     *
     * @param throwable a {@link Throwable}.
     */
    public WrappedException(Throwable throwable) {
        super(throwable);
    }
}

/*
 * Exception specializing SdkException, whose constructors pass an optional message and cause up to
 * it.
 */
package com.alvotia.core;

public class ProcessingException extends SdkException {
    /**
     * Fixed serialVersionUID keeps serialized instances compatible across builds of this class.
     */
    private static final long serialVersionUID = 379313514765849112L;

    public ProcessingException() {
    }

    public ProcessingException(String message) {
        super(message);
    }

    public ProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}

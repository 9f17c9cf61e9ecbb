/*
 * Forwards each error to the logger with the message and severity fixed at construction, passing
 * false as the last flag. With a null logger the error is dropped.
 */
package com.alvotia.core;

public class ErrorCallback implements ErrorHandler2 {
    private Severity.Level spec;
    private ErrorLogger logger;
    private String message;

    public ErrorCallback(ErrorLogger logger, Severity.Level spec, String message) {
        this.logger = logger;
        this.spec = spec;
        this.message = message;
    }

    @Override
    public void onError(Throwable e) {
        if (logger != null) {
            logger.logDetailed(message, e, spec, false);
        }
    }
}

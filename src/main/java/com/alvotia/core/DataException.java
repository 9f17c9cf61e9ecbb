/*
 * ProcessingException subclass that takes only a message and passes it up.
 */
package com.alvotia.core;

public class DataException extends ProcessingException {
    private static final long serialVersionUID = 6679959297712544088L;

    public DataException(String message) {
        super(message);
    }
}

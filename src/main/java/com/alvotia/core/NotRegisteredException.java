package com.alvotia.core;

public class NotRegisteredException extends SdkException {

    public NotRegisteredException(String message) {
        super(message);
    }
}

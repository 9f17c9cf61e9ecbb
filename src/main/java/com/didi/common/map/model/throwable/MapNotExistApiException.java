package com.didi.common.map.model.throwable;

public class MapNotExistApiException extends Exception {

    public MapNotExistApiException(String message) {
        super(message);
    }
}

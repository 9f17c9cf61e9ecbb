package com.didi.common.map.model.throwable;

public class MapNotExistApiException extends RuntimeException {

    public MapNotExistApiException(String message) {
        super(message);
    }
}

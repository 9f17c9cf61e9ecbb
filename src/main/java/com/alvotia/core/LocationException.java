package com.alvotia.core;

public class LocationException extends UrlRequestException {

    private static final long serialVersionUID = 923300603468629418L;

    public LocationException(String message) {
        super(message);
    }

    public LocationException(String message, String url, Throwable cause) {
        super(message, url, cause);
    }

}

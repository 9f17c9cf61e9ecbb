package com.alvotia.core;

public class NetworkUnavailableException extends SdkException {

    public NetworkUnavailableException() {
    }
}

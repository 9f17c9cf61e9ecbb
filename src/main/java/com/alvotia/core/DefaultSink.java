package com.alvotia.core;

public class DefaultSink implements MarkerInterface {
    public DefaultSink() {
    }
}

package com.didi.sdk.logging;

public enum Level {
    DEBUG, INFO, WARN, ERROR
}

package com.alvotia.core;

public interface Tracker2 {
    TimestampedPayload getState();

    void start();

    void stop();
}

package com.alvotia.core;

public interface Startable {
    void start();

    void stop();
}

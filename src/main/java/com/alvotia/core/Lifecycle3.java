package com.alvotia.core;

public interface Lifecycle3 {
    void start();

    void stop();
}

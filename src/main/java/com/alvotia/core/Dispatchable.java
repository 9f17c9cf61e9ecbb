package com.alvotia.core;

public interface Dispatchable {
    void execute();
}

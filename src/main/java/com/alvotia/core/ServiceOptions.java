package com.alvotia.core;

public interface ServiceOptions {
    void initialize() throws NetworkUnavailableException;
}

package com.alvotia.core;

public class EmptyConfig implements MarkerInterface {
    public EmptyConfig() {

    }
}

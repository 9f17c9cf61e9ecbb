package com.alvotia.core;

public class EmptyConfig implements Describable {
    public EmptyConfig() {

    }
}

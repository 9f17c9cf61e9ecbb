package com.alvotia.core;

public class StateChange implements Describable {
    private final boolean value;

    public StateChange(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}

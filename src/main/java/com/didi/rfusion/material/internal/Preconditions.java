package com.didi.rfusion.material.internal;

public final class Preconditions {

    private Preconditions() {
    }

    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException("negative value: " + value);
        }
        return value;
    }
}

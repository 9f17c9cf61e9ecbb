package com.alvotia;

import androidx.annotation.Nullable;

public class Result<T> {
    private final boolean success;
    @Nullable
    private final T value;

    public Result(boolean success, @Nullable T value) {
        this.success = success;
        this.value = value;
    }

    public boolean isSuccess() {
        return success;
    }

    @Nullable
    public T getValue() {
        return value;
    }
}

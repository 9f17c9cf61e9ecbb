package com.alvotia.core;

public abstract class ConsumerAdapter2<T> implements ThrowingFunction<T, Void> {
    @Override
    public Void apply(T value) {
        handle(value);
        return null;
    }

    public abstract void handle(T value);
}

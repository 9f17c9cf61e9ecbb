package com.alvotia.core;

public abstract class ErrorHandler implements ThrowingFunction<Throwable, Void> {

    @Override
    public Void apply(Throwable t) {
        onError(t);
        return null;
    }

    public abstract void onError(Throwable t);
}

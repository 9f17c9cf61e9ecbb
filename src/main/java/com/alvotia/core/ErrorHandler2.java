package com.alvotia.core;

public interface ErrorHandler2 {
    void onError(Throwable throwable);
}

package com.alvotia.core;

public interface CompletionCallback {

    void onComplete(long result);

    void onError(Throwable t);
}

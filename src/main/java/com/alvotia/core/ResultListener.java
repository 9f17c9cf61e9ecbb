package com.alvotia.core;

public interface ResultListener {
    void onResult(SdkException exception);

    void onCompleted();
}

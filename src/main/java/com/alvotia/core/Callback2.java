package com.alvotia.core;

public interface Callback2 {

    void onResult(SdkException error);

    void onFinished();
}

package com.alvotia.core;

public interface Callback6 {
    void onSuccess();

    void onError(SdkException error);
}

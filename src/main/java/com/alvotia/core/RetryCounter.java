package com.alvotia.core;

public interface RetryCounter {
    int getRetryCount();
    void setRetryCount(int count);
}

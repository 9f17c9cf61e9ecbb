package com.alvotia.core;

public interface ResultListener5 {

    void onResult(DeviceRecord2 result);

    void onComplete();
}

package com.alvotia.core;

public interface ResultCallback2<T extends MarkerInterface, U extends Marker2> extends Handler2<T> {
    void onResult(U result);
}

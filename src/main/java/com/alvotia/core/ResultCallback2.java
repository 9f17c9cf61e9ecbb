/*
 * Handler2 of T that also receives a Marker2-typed result through onResult.
 */
package com.alvotia.core;

public interface ResultCallback2<T extends Describable, U extends Marker2> extends Handler2<T> {
    void onResult(U result);
}

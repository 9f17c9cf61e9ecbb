/*
 * Single no-argument callback signalling that some work has completed.
 */
package com.alvotia.core;

public interface Callback4 {
    void onComplete();
}

package com.alvotia.core;

/**
 * Implementors receive start, stop and pause callbacks, and no resume callback is declared.
 */
public interface Lifecycle2 {
    void onStart();
    void onStop();
    void onPause();
}

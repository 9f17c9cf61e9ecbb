package com.alvotia.core;

public interface Lifecycle6 {
    void onStart();

    void onStop();

    void onPause();
}

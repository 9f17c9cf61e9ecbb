package com.alvotia.core;

public interface Timer2 {

    /**
     * Receives how long one iteration took, in milliseconds.
     */
    void onTick(long iterationDurationMillis);

    void onStart();

    void onStop();

}

/*
 * Tracker contract: three lifecycle calls, two input methods, and a state getter that must never
 * return null.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public interface EventTracker3 {

    void start();

    void stop();

    void clear();

    void process(UserAddress userAddress);

    void dispatch(String eventId);

    @NonNull
    ClientInfo getState();
}

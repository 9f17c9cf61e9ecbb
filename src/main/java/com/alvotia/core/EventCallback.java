/*
 * Listener notified on start, for each text message, and on stop.
 */
package com.alvotia.core;

public interface EventCallback {
    void onStart();
    void onMessage(String text);
    void onStop();
}

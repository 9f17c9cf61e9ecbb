/*
 * Callback contract for start, connect, message and stop events, plus a getter for the result.
 */
package com.alvotia.core;

public interface ResultListener2 {
    void onStart();

    void onConnect(Payload response, Callback5 callback);

    void onMessage(Payload response, Options options, Callback5 callback);

    void onStop();

    ContextualListener getResult();
}

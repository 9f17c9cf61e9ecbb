/*
 * Callback that receives two strings and a Listener in a single onResult call.
 */
package com.alvotia.core;

public interface ResultCallback {
    void onResult(String first, String second, Listener listener);
}

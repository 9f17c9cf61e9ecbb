/*
 * Callback pair with one hook for starting and one for stopping.
 */
package com.alvotia.core;

public interface Listener {

    void onStart();
    void onStop();
}

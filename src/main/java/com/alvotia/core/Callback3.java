/*
 * Single-method callback that takes no input and returns nothing, so a lambda can supply it.
 */
package com.alvotia.core;

public interface Callback3 {
    void run();
}

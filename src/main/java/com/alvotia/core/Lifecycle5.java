/*
 * Declares the start, stop and release calls of a component with a managed lifecycle.
 */
package com.alvotia.core;

public interface Lifecycle5 {
    void start();

    void stop();

    void release();
}

/*
 * Declares a start and stop pair for components with a running phase.
 */
package com.alvotia.core;

public interface Lifecycle4 {

    void start();

    void stop();
}

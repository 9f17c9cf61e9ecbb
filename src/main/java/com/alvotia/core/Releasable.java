/*
 * Contract for objects that can be told to release what they hold.
 */
package com.alvotia.core;

public interface Releasable {
    void release();
}

/*
 * Declares one no-argument flush operation for implementers to carry out.
 */
package com.alvotia.core;

public interface Flushable {
    void flush();
}

/*
 * Supplies a SignalSnapshot, with a variant that takes a runOnCallingThread flag.
 */
package com.alvotia.core;

public interface ResultProvider3 {
    SignalSnapshot getResult();

    SignalSnapshot getResultWithFlag(boolean runOnCallingThread);
}

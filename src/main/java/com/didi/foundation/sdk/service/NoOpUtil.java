/*
 * Static helper whose single method has an empty body and no effect.
 */
package com.didi.foundation.sdk.service;

public final class NoOpUtil {

    public static void doNothing() {
        // Intentionally empty
    }
}

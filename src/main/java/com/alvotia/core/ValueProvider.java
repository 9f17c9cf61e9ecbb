/*
 * Supplies a Long value, resets it, and reports a missing installation id.
 */
package com.alvotia.core;

public interface ValueProvider {
    Long getValue();
    void reset();
    void reportNullInstallationId();
}

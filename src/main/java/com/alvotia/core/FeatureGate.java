/*
 * Declares one yes-or-no check, isEnabled, for implementers to answer.
 */
package com.alvotia.core;

public interface FeatureGate {
    boolean isEnabled();
}

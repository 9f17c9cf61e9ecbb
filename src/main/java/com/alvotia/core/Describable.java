package com.alvotia.core;

/**
 * Marker interface.
 */
public interface Describable {
}

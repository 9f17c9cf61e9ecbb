/*
 * Interface for any type that exposes a single string label.
 */
package com.alvotia.core;

public interface Labeled {
    String getLabel();
}

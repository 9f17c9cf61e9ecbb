/*
 * Declares a boolean setting that is read as a nullable Boolean and written as a primitive.
 */
package com.alvotia.core;

public interface Toggle {
    Boolean get();

    void set(boolean value);
}

/*
 * Declares one method that supplies a timestamp as a boxed Long.
 */
package com.alvotia.core;

public interface LongProvider {

    public Long getTimestamp();
}

/*
 * Single-method source that returns a SessionStats value from supply.
 */
package com.alvotia.core;

public interface ResultSupplier3 {
    SessionStats supply();
}

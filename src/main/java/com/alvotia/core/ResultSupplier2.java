package com.alvotia.core;

/**
 * Supplies a LocationInfo result on request.
 */
public interface ResultSupplier2 {
    LocationInfo getResult();
}

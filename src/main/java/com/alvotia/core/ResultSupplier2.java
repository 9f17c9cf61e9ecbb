package com.alvotia.core;

/**
 * Supplies a LocationInfo3 result on request.
 */
public interface ResultSupplier2 {
    LocationInfo3 getResult();
}

package com.alvotia.core;

/**
 * Supplies a RingtoneData result on request.
 */
public interface ResultSupplier2 {
    RingtoneData getResult();
}

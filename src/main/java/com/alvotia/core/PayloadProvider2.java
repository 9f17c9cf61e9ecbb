/*
 * Supplies an EventMeta payload through a single getter.
 */
package com.alvotia.core;

public interface PayloadProvider2 {
    EventMeta getPayload();
}

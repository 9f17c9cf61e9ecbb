/*
 * Callback interface reporting DatabaseHelper changes, either as a whole or over a start to end
 * range.
 */
package com.alvotia.core;

public interface LocationListener2 {
    void onLocationChanged(DatabaseHelper newDb);
    void onRangeChanged(DatabaseHelper newDb, int start, int end);
    void onRangeRemoved(DatabaseHelper newDb, int start, int end);
}

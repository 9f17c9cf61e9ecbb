/*
 * Gives two results, a TrackingRecord2 and a LongPair, either of which may be null.
 */
package com.alvotia.core;

import androidx.annotation.Nullable;

public interface ResultProvider2 {
    @Nullable
    TrackingRecord2 getPrimaryResult();

    @Nullable
    LongPair getSecondaryResult();
}

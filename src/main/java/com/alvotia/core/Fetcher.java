/*
 * Supplies an optional string pair, with a flag to force refresh.
 */
package com.alvotia.core;

import androidx.annotation.Nullable;

public interface Fetcher {
    @Nullable
    StringPair5 fetch(boolean forceRefresh);
}

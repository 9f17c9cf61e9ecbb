/*
 * Supplies timed entries for an index; callers must handle a null result.
 */
package com.alvotia.core;

import androidx.annotation.Nullable;

import java.util.List;

public interface HistoryProvider {
    @Nullable
    List<TimedEntry> getEntries(int index);
}

/*
 * Returns the first non-null ScanConfig met while iterating the table's entries, in that map's
 * iteration order, otherwise the table's default value.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Map;

public class CandidateResolver {
    public ScanConfig selectResult(@NonNull ValueTable timeouts) {
        for (Map.Entry<Integer, ScanConfig> entry : timeouts.getEntries().entrySet()) {
            ScanConfig timeout = entry.getValue();
            if (timeout != null) {
                return timeout;
            }
        }
        return timeouts.getDefaultValue();
    }
}

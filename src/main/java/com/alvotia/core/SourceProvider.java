/*
 * Supplies install source data, or null when none is available.
 */
package com.alvotia.core;

import androidx.annotation.Nullable;

public interface SourceProvider {
    @Nullable
    InstallSourceData getSource();
}

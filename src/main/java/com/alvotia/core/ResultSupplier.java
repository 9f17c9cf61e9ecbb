/*
 * Supplies a ResultInfo on request; implementations may return null.
 */
package com.alvotia.core;

import androidx.annotation.Nullable;

public interface ResultSupplier {
    @Nullable
    ResultInfo getResult();
}

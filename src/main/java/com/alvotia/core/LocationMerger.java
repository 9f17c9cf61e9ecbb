/*
 * Declares merging a PairedTimeState with an optional ContextData into a PairedTimeState, and
 * checking whether two nullable ContextData values are equivalent.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LocationMerger {

    PairedTimeState merge(@NonNull PairedTimeState paired,
                          @Nullable ContextData config);

    boolean isEquivalent(@Nullable ContextData config,
                         @Nullable ContextData geofence);

}

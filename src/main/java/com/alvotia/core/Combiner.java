/*
 * Merges an optional previous and an optional new ContextData into a non-null Config3.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Combiner
{
    @NonNull Config3 combine(@Nullable ContextData previousState,
                                   @Nullable ContextData newState);
}

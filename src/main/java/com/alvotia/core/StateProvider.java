package com.alvotia.core;

import androidx.annotation.Nullable;

/**
 * Implementations may return null; callers must check.
 */
public interface StateProvider {
    @Nullable
    StringPair5 getState();
}

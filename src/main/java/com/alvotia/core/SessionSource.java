package com.alvotia.core;

import androidx.annotation.NonNull;

public interface SessionSource {

    @NonNull
    Status refreshPowerState();

    @NonNull
    FlagPair refreshLocation();

    boolean hasChanged();

    boolean isExpired(long interval);
}

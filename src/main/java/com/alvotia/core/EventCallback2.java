package com.alvotia.core;

import androidx.annotation.NonNull;

public interface EventCallback2 {
    void onResult(@NonNull Describable notify, @NonNull ValueTable data);
}

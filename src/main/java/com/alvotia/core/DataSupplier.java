package com.alvotia.core;

import androidx.annotation.Nullable;

public interface DataSupplier {
    @Nullable
    ConfigSnapshot fetch();
}

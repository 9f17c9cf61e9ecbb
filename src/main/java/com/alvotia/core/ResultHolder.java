package com.alvotia.core;

import androidx.annotation.Nullable;

public interface ResultHolder {

    @Nullable
    IntLongPair getResult();

    void clear();
}

package com.alvotia;

import androidx.annotation.NonNull;

public interface AlvotiaListener<T> {
    void onResult(@NonNull Result<T> result);
}

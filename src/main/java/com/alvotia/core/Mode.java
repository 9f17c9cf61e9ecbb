package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Mode {
    int MODE_NONE = 0;
    int MODE_PRIMARY = 1;
    int MODE_SECONDARY = 2;
}

/*
 * Integer constants for the three storage levels; the Type annotation lets lint restrict annotated
 * parameters to these values.
 */
package com.garmetro.didi.global.merchant.common.storage;

import androidx.annotation.IntDef;
import androidx.annotation.IntRange;

/**
 * three different storage levels
 */
public class StorageType {
    public static final int GLOBAL=0;
    public static final int USER=1;
    public static final int SHOP=2;

    @IntDef(value = {GLOBAL, USER, SHOP})
    @IntRange(from = 0, to = 2)
    public @interface Type {
    }

}

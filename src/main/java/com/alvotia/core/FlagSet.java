package com.alvotia.core;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Defines three bit flags with values 1, 2 and 4 plus a source-only IntDef. With flag = true, lint
 * accepts combinations such as FLAG_ONE | FLAG_FOUR, which is 5.
 */
public class FlagSet implements Describable {
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 1 << 1;
    public static final int FLAG_FOUR = 1 << 2;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(flag = true, value = {
            FLAG_ONE,
            FLAG_TWO,
            FLAG_FOUR
    })
    public @interface FlagSource {
    }
}

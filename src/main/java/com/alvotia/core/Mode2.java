/*
 * Source-only annotation listing bit-flag modes 1, 2 and 4, which can be ORed together; for
 * example, 1 | 4 gives 5.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Mode2 {
    int MODE_FIRST = 1 << 0;
    int MODE_SECOND = 1 << 1;
    int MODE_FOURTH = 1 << 2;
}

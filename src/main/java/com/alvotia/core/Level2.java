/*
 * Source-only annotation naming four integer levels, from none (0) to urgent (3).
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Level2 {
    int NONE = 0;
    int LOW = 1;
    int HIGH = 2;
    int URGENT = 3;
}

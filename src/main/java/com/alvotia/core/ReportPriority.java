/*
 * Source-only annotation listing three report priority levels as ints, from PRIORITY_LOW at 0 up
 * to PRIORITY_HIGH at 2.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ReportPriority {
    int PRIORITY_HIGH = 2;

    int PRIORITY_MEDIUM = 1;

    int PRIORITY_LOW = 0;
}

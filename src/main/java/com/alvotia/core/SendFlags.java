/*
 * Source-only int constants: NONE is -1, FIRST is 0 and SECOND is 1. The annotation itself leaves
 * no trace at runtime.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SendFlags {
    int NONE = -1;
    int FIRST = 0;
    int SECOND = 1;
}

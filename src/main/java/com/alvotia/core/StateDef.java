/*
 * Uses of this annotation are dropped at compilation; it carries four int constants, 0 through 3.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StateDef {
    int MODE_NONE = 0;

    int MODE_FIRST = 1;

    int MODE_SECOND = 2;

    int MODE_THIRD = 3;
}

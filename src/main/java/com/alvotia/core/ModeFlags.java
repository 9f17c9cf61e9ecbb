/*
 * Source-only annotation whose two int constants name the mode values 0 and 1.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ModeFlags {
    int MODE_NONE = 0;
    int MODE_ON = 1;
}

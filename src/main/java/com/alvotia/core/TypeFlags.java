/*
 * Source-retained annotation with four int constants, 0 to 3, that name type values; the
 * annotation itself is dropped after compilation.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TypeFlags {
    int TYPE_ZERO = 0;
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    int TYPE_THREE = 3;
}

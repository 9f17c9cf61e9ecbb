/*
 * Source-retained annotation carrying the int mode constants; 6 is not among them.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ModeDef {

    int MODE_ZERO = 0;

    int MODE_ONE = 1;

    int MODE_TWO = 2;

    int MODE_THREE = 3;

    int MODE_FOUR = 4;

    int MODE_FIVE = 5;

    int MODE_SEVEN = 7;

    int MODE_EIGHT = 8;
}

/*
 * Two int constants, OPTION_ONE = 1 and OPTION_TWO = 2, in an annotation kept only in source.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StatusFlags {

    int OPTION_ONE = 1;
    int OPTION_TWO = 2;
}

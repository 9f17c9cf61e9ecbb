/*
 * Source-retention annotation type holding two int constants, ZERO and ONE.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IntDefaults {

    int ZERO = 0;
    int ONE = 1;
}

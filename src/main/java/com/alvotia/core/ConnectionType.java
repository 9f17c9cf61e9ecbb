package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-retained int constants; 4 has no name here.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ConnectionType {
    int KIND_NONE = 0;
    int KIND_ONE = 1;
    int KIND_TWO = 2;
    int KIND_THREE = 3;
    int KIND_FIVE = 5;
    int KIND_SIX = 6;
}

/*
 * Annotation kept only in source, used as a holder of nine String constants; UNKNOWN_VALUE is
 * "unknown".
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ValueConstants2 {
    String VALUE_ONE = "";
    String UNKNOWN_VALUE = "unknown";
    String VALUE_TWO = "";
    String VALUE_THREE = "";
    String VALUE_FOUR = "";
    String VALUE_FIVE = "";
    String VALUE_SIX = "";
    String VALUE_SEVEN = "";
    String VALUE_EIGHT = "";
}

/*
 * Source-only annotation whose constants name the string and bool value types.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ValueType {
    String STRING_TYPE = "string";
    String BOOL_TYPE = "bool";
}

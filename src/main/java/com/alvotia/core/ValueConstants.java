/*
 * Source-retention annotation used only as a holder of the int constants 0 to 6, which code such
 * as ActivityRecognitionMapper reads as compile-time values.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ValueConstants {
    int VALUE_3 = 3;
    int VALUE_0 = 0;
    int VALUE_1 = 1;
    int VALUE_6 = 6;
    int VALUE_5 = 5;
    int VALUE_4 = 4;
    int VALUE_2 = 2;
}

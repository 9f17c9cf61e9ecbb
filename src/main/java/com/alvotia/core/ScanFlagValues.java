/*
 * Two int constants, OPTION_OFF = 0 and OPTION_ON = 1, in a source-retained annotation;
 * BlackoutWindowTask passes them to RiskLevel.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScanFlagValues {
    int OPTION_OFF = 0;
    int OPTION_ON = 1;
}

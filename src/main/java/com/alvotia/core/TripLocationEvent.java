/*
 * Source-retained annotation listing the allowed trip location event strings; it is dropped after
 * compilation.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TripLocationEvent {
    String LOCALIZATION = "localization";

    String DEPARTURE = "departure";

    String ARRIVAL = "arrival";

    String ACTIVE_LOCALIZATION = "active_localization";
}

/*
 * Source-only integer activity codes that ActivityTransition2 converts to and from activity names.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ActivityCode {
	int ON_BICYCLE = 1;
	int ON_FOOT = 2;
	int STILL = 3;
	int IN_VEHICLE = 0;
	int WALKING = 4;
}

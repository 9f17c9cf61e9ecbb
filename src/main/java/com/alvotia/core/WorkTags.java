/*
 * Source-retained annotation grouping the string tags optimized, job and alarm; its uses are
 * dropped at compile time.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WorkTags {
  String OPTIMIZED_TAG = "optimized";
  String JOB_TAG = "job";
  String ALARM_TAG = "alarm";
}

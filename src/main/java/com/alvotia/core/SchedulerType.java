/*
 * Source-retained annotation grouping the two scheduler names as string constants; it is discarded
 * after compilation.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SchedulerType {
    String JOB_SCHEDULER = "job_scheduler";
    String ALARM = "alarm";
}

/*
 * Declares two action-name constants, one for localization-event broadcasts and one for visit
 * broadcasts.
 */
package com.alvotia.core;

public class BroadcastActions {
    public static final String LOCALIZATION_EVENT_ACTION = "com.alvotia.core.EXTRAS_PROCESSED_LOCALIZATION_EVENT";
    public static final String VISIT_ACTION = "com.alvotia.core.VISIT_EVENT";
}

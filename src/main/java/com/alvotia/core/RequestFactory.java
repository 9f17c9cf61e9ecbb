/*
 * Builds the AnalysisResult descriptors for three request kinds: events, critical events and error
 * notifier. The three methods fill the same builder fields in the same order. They differ only in
 * the PrefKeys.REQUESTS values and tag strings they pass. The start time comes from the caller's
 * CollectorConfig, and the other timing values are fixed constants.
 */
package com.alvotia.core;

import java.util.concurrent.TimeUnit;

public class RequestFactory {

    /**
     * Each of the three methods passes this value to the builder's setStatusCode.
     */
    private static final int MAX_RETRIES = 5;

    /**
     * Each method sets its plain tag as the description and its retry tag as the hostname.
     */
    public static final String EVENTS_RETRY_TAG = "[Events Retry Request]";
    public static final String EVENTS_TAG = "[Events Request]";
    public static final String CRITICAL_EVENTS_RETRY_TAG = "[Critical Events Retry Request]";
    public static final String CRITICAL_EVENTS_TAG = "[Critical Events Request]";
    public static final String ERROR_NOTIFIER_RETRY_TAG = "[Error Notifier Retry Request]";
    public static final String ERROR_NOTIFIER_TAG = "[Error Notifier Request]";

    /**
     * Four hours, or 14,400,000 ms, passed as the end time. REQUEST_INTERVAL is two hours, or
     * 7,200,000 ms, passed as the timeout.
     */
    private static final long RETRY_INTERVAL = TimeUnit.HOURS.toMillis(4);
    private static final long REQUEST_INTERVAL = TimeUnit.HOURS.toMillis(2);

    /**
     * The report interval from eventsConfig becomes the start time, and it is the only value taken
     * from the argument. Compression is always on.
     */
    public static AnalysisResult createEventsRequest(CollectorConfig eventsConfig) {
        return new AnalysisResult.Builder()
                .setTitle(PrefKeys.REQUESTS.eventsTitle())
                .setDescription(EVENTS_TAG)
                .setRetryCount(PrefKeys.REQUESTS.eventsRetryCount())
                .setStartTime(eventsConfig.getReportIntervalMs())
                .setEndTime(RETRY_INTERVAL)
                .setErrorMessage(PrefKeys.REQUESTS.eventsErrorDescription())
                .setHostname(EVENTS_RETRY_TAG)
                .setPort(PrefKeys.REQUESTS.eventsPort())
                .setStatusCode(MAX_RETRIES)
                .setTimeoutMillis(REQUEST_INTERVAL)
                .setCompressed(true)
                .build();
    }

    /**
     * Same layout as createEventsRequest, using the critical-events values from PrefKeys.REQUESTS
     * and the critical tags.
     */
    public static AnalysisResult createCriticalEventsRequest(CollectorConfig eventsConfig) {
        return new AnalysisResult.Builder()
                .setTitle(PrefKeys.REQUESTS.criticalEventsTitle())
                .setDescription(CRITICAL_EVENTS_TAG)
                .setRetryCount(PrefKeys.REQUESTS.criticalEventsRetryCount())
                .setStartTime(eventsConfig.getReportIntervalMs())
                .setEndTime(RETRY_INTERVAL)
                .setErrorMessage(PrefKeys.REQUESTS.criticalEventsErrorDescription())
                .setHostname(CRITICAL_EVENTS_RETRY_TAG)
                .setPort(PrefKeys.REQUESTS.criticalEventsPort())
                .setStatusCode(MAX_RETRIES)
                .setTimeoutMillis(REQUEST_INTERVAL)
                .setCompressed(true)
                .build();
    }

    /**
     * Same layout again, using the error-notifier values from PrefKeys.REQUESTS and the
     * error-notifier tags.
     */
    public static AnalysisResult createErrorNotifierRequest(CollectorConfig eventsConfig) {
        return new AnalysisResult.Builder()
                .setTitle(PrefKeys.REQUESTS.errorNotifierTitle())
                .setDescription(ERROR_NOTIFIER_TAG)
                .setRetryCount(PrefKeys.REQUESTS.errorNotifierRetryCount())
                .setStartTime(eventsConfig.getReportIntervalMs())
                .setEndTime(RETRY_INTERVAL)
                .setErrorMessage(PrefKeys.REQUESTS.errorNotifierErrorDescription())
                .setHostname(ERROR_NOTIFIER_RETRY_TAG)
                .setPort(PrefKeys.REQUESTS.errorNotifierPort())
                .setStatusCode(MAX_RETRIES)
                .setTimeoutMillis(REQUEST_INTERVAL)
                .setCompressed(true)
                .build();
    }

}

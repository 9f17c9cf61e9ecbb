package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public class DeviceDataRequestFactory {

    public static final String requestTag = "[Device Data Manager Request]";
    public static final String retryTag = "[Device Data Manager Retry Request]";
    private static final long dayMillis = TimeUnit.DAYS.toMillis(1);
    private static final long minIntervalMillis = TimeUnit.HOURS.toMillis(2);
    private static final long retryIntervalMillis = TimeUnit.HOURS.toMillis(4);
    private static final long requestTimeoutMillis = TimeUnit.HOURS.toMillis(2);
    private static final int maxRetries = 5;
    public static String tag = "DeviceDataManager";

    public static AnalysisResult buildRequest(@NonNull RemoteConfig config) {
        return new AnalysisResult.Builder()
                .setTitle(RequestComponents.DeviceData.title())
                .setDescription(requestTag)
                .setRetryCount(RequestComponents.DeviceData.description())
                .setStartTime(resolveInterval(config))
                .setEndTime(retryIntervalMillis)
                .setErrorMessage(RequestComponents.DeviceData.errorDescription())
                .setHostname(retryTag)
                .setPort(RequestComponents.DeviceData.retryErrorDescription())
                .setStatusCode(maxRetries)
                .setTimeoutMillis(requestTimeoutMillis)
                .setCompressed(true)
                .build();
    }

    // Configured interval, defaulting to one day and never below the minimum.
    private static long resolveInterval(@NonNull RemoteConfig config) {
        return Math.max(config.getLong(DecodedStrings.text076, dayMillis), minIntervalMillis);
    }
}

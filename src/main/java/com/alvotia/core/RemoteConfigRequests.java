package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public class RemoteConfigRequests {
    public static final String requestTag = "[Remote Config Request]";

    private static final long maxTtlMillis = TimeUnit.DAYS.toMillis(7L);
    private static final long minTtlMillis = TimeUnit.HOURS.toMillis(1L);
    private static final long maxRetryMillis = TimeUnit.DAYS.toMillis(7L);
    private static final long minRetryMillis = TimeUnit.MINUTES.toMillis(15L);
    public static final long defaultTtlMillis = TimeUnit.DAYS.toMillis(1L);
    public static final long defaultRetryMillis = TimeUnit.HOURS.toMillis(2L);
    private static final long staleAfterMillis = TimeUnit.HOURS.toMillis(4L);
    private static final int maxAttempts = 5;
    public static final String retryRequestTag = "[Remote Config Retry Request]";

    public static String logTag = "RemoteConfig";

    private static long clampedTtl(@NonNull final RemoteConfig config) {
        final long ttl = config.getLong(DecodedStrings.remoteConfigTtlKey, defaultTtlMillis);
        if (ttl < minTtlMillis) {
            return minTtlMillis;
        } else if (ttl > maxTtlMillis) {
            return maxTtlMillis;
        }

        return ttl;
    }

    private static long clampedRetry(@NonNull final RemoteConfig config) {
        final long retry = config.getLong(DecodedStrings.remoteConfigRetryKey, defaultRetryMillis);
        if (retry < minRetryMillis) {
            return minRetryMillis;
        } else if (retry > maxRetryMillis) {
            return maxRetryMillis;
        }

        return retry;
    }

    public static AnalysisResult buildRequest(@NonNull final RemoteConfig config) {
        return new AnalysisResult.Builder()
                .setTitle(PrefKeys.RequestSettings.getName())
                .setDescription(requestTag)
                .setRetryCount(PrefKeys.RequestSettings.getToken())
                .setStartTime(clampedTtl(config))
                .setEndTime(staleAfterMillis)
                .setErrorMessage(PrefKeys.RequestSettings.getEndpoint())
                .setHostname(retryRequestTag)
                .setPort(PrefKeys.RequestSettings.getRequestTimeoutMillis())
                .setStatusCode(maxAttempts)
                .setTimeoutMillis(clampedRetry(config))
                .setCompressed(true)
                .build();
    }
}

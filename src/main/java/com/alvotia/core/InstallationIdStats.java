/*
 * Keeps a counter in a named LocalStorage bucket. getNullIdReturns reads it with 0 as the default,
 * and recordNullIdReturn stores the given value as the new total rather than adding to it.
 */
package com.alvotia.core;

public class InstallationIdStats {
    public static final String NULL_ID_RETURNS_KEY = "null_installation_id_returns";
    public static final String STATS_DB_NAME = "com.alvotia.core.installationid.InstallationIdStatsDb";

    /**
     * The catch retries the identical lookup once; a second IllegalArgumentException propagates to
     * the caller.
     */
    private LocalStorage.PrefsBucket getStatsDb() {
        try {
            return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(STATS_DB_NAME);
        } catch (IllegalArgumentException e) {
            return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(STATS_DB_NAME);
        }
    }

    public long getNullIdReturns() {
        return getStatsDb().getLong(NULL_ID_RETURNS_KEY, 0L);
    }

    public void recordNullIdReturn(long count) {
        getStatsDb().putLong(NULL_ID_RETURNS_KEY, count).commit();
    }
}

/*
 * Persists reporting progress, namely the last standby bucket, the last reported day and the last
 * query end time. These live in a LocalStorage bucket reached through the application context that
 * the constructor registers. Every read and write looks the bucket up again, and each write
 * commits at once.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ReportStateStore {
	private static final String STANDBY_BUCKET_KEY = "last_android_standby_bucket";
	private static final String LAST_REPORTED_DAY_KEY = "last_reported_day";
	private static final String LAST_QUERY_END_TIME_KEY = "last_query_end_time";
	public ReportStateStore(Context context) {
		AppContextHolder.init(context);
	}

	@NonNull
	private LocalStorage.PrefsBucket getPrefs() {
		// An IllegalArgumentException from the lookup gets exactly one retry; a second failure
		// propagates to the caller.
		try {
			return LocalStorage
					.getInstance(AppContextHolder.getAppContext())
					.getBucket(PrefKeys.V.getKey());
		} catch(IllegalArgumentException e) {
			// Try once more if the first attempt fails
			return LocalStorage
					.getInstance(AppContextHolder.getAppContext())
					.getBucket(PrefKeys.V.getKey());
		}
	}

	public Integer getStandbyBucket() {
		// Returns null rather than a default when nothing has been stored yet.
		return getPrefs().contains(STANDBY_BUCKET_KEY) ? getPrefs().getInt(STANDBY_BUCKET_KEY) : null;
	}

	@Nullable
	public String getLastReportedDay() {
		return getPrefs().getString(LAST_REPORTED_DAY_KEY);
	}

	public long getLastQueryEndTime() {
		return getPrefs().getLong(LAST_QUERY_END_TIME_KEY, 0L);
	}

	public void setLastQueryEndTime(final long queryEndTime) {
		getPrefs().putLong(LAST_QUERY_END_TIME_KEY, queryEndTime).commit();
	}

	public void setStandbyBucket(final Integer standbyBucket) {
		// A null bucket leaves any stored value in place.
		if (standbyBucket != null)
			getPrefs().putInt(STANDBY_BUCKET_KEY, standbyBucket).commit();
	}

	public void setLastReportedDay(String reportDay) {
		getPrefs().putString(LAST_REPORTED_DAY_KEY, reportDay).commit();
	}
}

/*
 * Holds the collector's limits, intervals, switches and per-feature settings, filled either from
 * built-in defaults or from a builder whose unset (null) fields fall back to those same defaults.
 * toBuilder copies every value back into a builder, so a caller can change a few fields and build
 * a new config. The feature queries look a name up in the feature map and return a
 * CollectionSettings default when the map or the entry is missing. equals and hashCode cover all
 * eleven fields, so two configs match only when every value and the feature map match.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;

public class CollectorConfig {
	private int batchBytes;
	private long reportIntervalMs;
	private long maxStorageBytes;
	private int maxRetries;
	private long maxPayloadBytes;
	private int maxEvents;
	/**
	 * Public and writable, so it can be flipped without the builder; resetToDefaults and the
	 * builder constructor overwrite it.
	 */
	@VisibleForTesting public boolean sensorsEnabled;
	@VisibleForTesting private boolean locationEnabled;
	private long minSampleBytes;
	private boolean debugEnabled;
	/**
	 * Maps a feature name to its settings; it can become null through setFeatureFlags, which is
	 * why each feature query checks for null first.
	 */
	private Map<String, CollectionSettings> featureFlags;

	// BEGIN DEFAULT VALUES
	public static final int DEFAULT_MAX_RETRIES = 10;
	/**
	 * 30 × 1024 = 30,720 bytes.
	 */
	public static final int DEFAULT_BATCH_BYTES = 30 * 1024;
	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day; the product fits in int before it is widened
	 * to long.
	 */
	public static final long DEFAULT_REPORT_INTERVAL_MS = 24 * 60 * 60 * 1000;
	/**
	 * 10 × 1024 × 1024 = 10,485,760 bytes.
	 */
	public static final long DEFAULT_MAX_STORAGE_BYTES = 10 * 1024 * 1024;
	public static final long DEFAULT_MAX_PAYLOAD_BYTES = 1024 * 1024;
	public static final int DEFAULT_MAX_EVENTS = 500;
	public static final boolean DEFAULT_SENSORS_ENABLED = true;
	public static final boolean DEFAULT_LOCATION_ENABLED = true;

	/**
	 * The L suffix makes this long arithmetic: 300 × 1024 = 307,200 bytes.
	 */
	public static final long DEFAULT_MIN_SAMPLE_BYTES = 300 * 1024L;
	public static final boolean DEFAULT_DEBUG_ENABLED = true;

	// END DEFAULT VALUES

	public CollectorConfig() {
		resetToDefaults();
	}

	/**
	 * Restores every field to its DEFAULT_ constant and installs a new empty HashMap, leaving any
	 * previously held map object untouched rather than clearing it.
	 */
	public void resetToDefaults() {
		batchBytes = DEFAULT_BATCH_BYTES;
		reportIntervalMs = DEFAULT_REPORT_INTERVAL_MS;
		maxStorageBytes = DEFAULT_MAX_STORAGE_BYTES;
		maxRetries = DEFAULT_MAX_RETRIES;
		maxPayloadBytes = DEFAULT_MAX_PAYLOAD_BYTES;
		maxEvents = DEFAULT_MAX_EVENTS;
		sensorsEnabled = DEFAULT_SENSORS_ENABLED;
		locationEnabled = DEFAULT_LOCATION_ENABLED;
		minSampleBytes = DEFAULT_MIN_SAMPLE_BYTES;
		featureFlags = new HashMap<>();
		debugEnabled = DEFAULT_DEBUG_ENABLED;
	}

	public int getBatchBytes() {
		return batchBytes;
	}

	public long getMaxStorageBytes() {
		return maxStorageBytes;
	}

	public int getMaxEvents() { return maxEvents; }

	public long getReportIntervalMs() {
		return reportIntervalMs;
	}
	public long getMinSampleBytes() { return minSampleBytes; }

	public long getMaxPayloadBytes() { return maxPayloadBytes; }

	public int getMaxRetries() {
		return maxRetries;
	}

	public boolean isLocationEnabled() {
		return locationEnabled;
	}

	public boolean isSensorsEnabled() {
		return sensorsEnabled;
	}
	public boolean isDebugEnabled() {
		return debugEnabled;
	}

	public  Map<String, CollectionSettings> getFeatureFlags() {
		// Returns the held map itself, so changes made through it alter this config and its equals
		// and hashCode results.
		return featureFlags;
	}
	/**
	 * The new builder receives this config's feature map object, so a config built from it holds
	 * the same map instance.
	 */
	public CollectorConfigBuilder toBuilder() {
		return new CollectorConfigBuilder()
				.setBatchBytes(batchBytes)
				.setReportIntervalMs(reportIntervalMs)
				.setMaxStorageBytes(maxStorageBytes)
				.setMaxRetries(maxRetries)
				.setMaxPayloadBytes(maxPayloadBytes)
				.setMaxEvents(maxEvents)
				.setSensorsEnabled(sensorsEnabled)
				.setLocationEnabled(locationEnabled)
				.setMinSampleBytes(minSampleBytes)
				.setFeatureFlags(featureFlags)
				.setDebugEnabled(debugEnabled);
	}

	@NonNull
	@Override
	public String toString() {
		// Yields Object's default class-name-and-hash text, not the field values.
		return super.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		CollectorConfig that = (CollectorConfig) o;

		if (batchBytes != that.batchBytes) return false;
		if (reportIntervalMs != that.reportIntervalMs) return false;
		if (maxStorageBytes != that.maxStorageBytes) return false;
		if (maxRetries != that.maxRetries) return false;
		if (maxPayloadBytes != that.maxPayloadBytes) return false;
		if (maxEvents != that.maxEvents) return false;
		if (sensorsEnabled != that.sensorsEnabled) return false;
		if (locationEnabled != that.locationEnabled) return false;
		if (minSampleBytes != that.minSampleBytes) return false;
		if (debugEnabled != that.debugEnabled) return false;
		// The feature map compares by content through Map.equals, with null equal only to null.
		return featureFlags != null ? featureFlags.equals(that.featureFlags) : that.featureFlags == null;
	}

	@Override
	public int hashCode() {
		int result = batchBytes;
		// Folds each long into an int by XORing its high and low 32 bits, the same scheme
		// Long.hashCode uses.
		result = 31 * result + (int) (reportIntervalMs ^ (reportIntervalMs >>> 32));
		result = 31 * result + (int) (maxStorageBytes ^ (maxStorageBytes >>> 32));
		result = 31 * result + maxRetries;
		result = 31 * result + (int) (maxPayloadBytes ^ (maxPayloadBytes >>> 32));
		result = 31 * result + maxEvents;
		result = 31 * result + (sensorsEnabled ? 1 : 0);
		result = 31 * result + (locationEnabled ? 1 : 0);
		result = 31 * result + (featureFlags != null ? featureFlags.hashCode() : 0);
		result = 31 * result + (int) (minSampleBytes ^ (minSampleBytes >>> 32));
		result = 31 * result + (debugEnabled ? 1 : 0);
		return result;
	}

	public static class CollectorConfigBuilder {
		/**
		 * Boxed types let null mean "not set", which the CollectorConfig(builder) constructor
		 * replaces with the matching default.
		 */
		private Integer batchBytes;
		private Long reportIntervalMs;
		private Long maxStorageBytes;
		private Integer maxRetries;
		private Long maxPayloadBytes;
		private Integer maxEvents;
		private Boolean sensorsEnabled;
		private Boolean locationEnabled;
		private Long minSampleBytes;
		private Boolean debugEnabled;
		private Map<String, CollectionSettings> featureFlags;

		public CollectorConfigBuilder setBatchBytes(Integer batchBytes) {
			this.batchBytes = batchBytes;
			return this;
		}

		public CollectorConfigBuilder setReportIntervalMs(Long reportIntervalMs) {
			this.reportIntervalMs = reportIntervalMs;
			return this;
		}

		public CollectorConfigBuilder setMaxStorageBytes(Long maxStorageBytes) {
			this.maxStorageBytes = maxStorageBytes;
			return this;
		}
		public CollectorConfigBuilder setMaxPayloadBytes(Long maxPayloadBytes) {
			this.maxPayloadBytes = maxPayloadBytes;
			return this;
		}
		public CollectorConfigBuilder setMaxEvents(Integer maxEvents) {
			this.maxEvents = maxEvents;
			return this;
		}

		public CollectorConfigBuilder setMaxRetries(Integer maxRetries) {
			this.maxRetries = maxRetries;
			return this;
		}

		public CollectorConfigBuilder setSensorsEnabled(Boolean sensorsEnabled) {
			this.sensorsEnabled = sensorsEnabled;
			return this;
		}

		public CollectorConfigBuilder setLocationEnabled(Boolean locationEnabled) {
			this.locationEnabled = locationEnabled;
			return this;
		}

		public CollectorConfigBuilder setFeatureFlags(Map<String, CollectionSettings> featureFlags) {
			this.featureFlags = featureFlags;
			return this;
		}
		public CollectorConfigBuilder setDebugEnabled(Boolean debugEnabled) {
			this.debugEnabled = debugEnabled;
			return this;
		}

		public CollectorConfigBuilder setMinSampleBytes(Long minSampleBytes) {
			this.minSampleBytes = minSampleBytes;
			return this;
		}

		public CollectorConfig build() {
			return new CollectorConfig(this);
		}
	}

	/**
	 * Each null builder field falls back to its default; for example, a builder with only
	 * setMaxEvents(50) yields maxEvents 50 and batchBytes 30,720. A supplied feature map is kept
	 * as the same instance.
	 */
	public CollectorConfig(final CollectorConfig.CollectorConfigBuilder builder) {
		batchBytes = builder.batchBytes != null ? builder.batchBytes : DEFAULT_BATCH_BYTES;
		reportIntervalMs = builder.reportIntervalMs != null ? builder.reportIntervalMs : DEFAULT_REPORT_INTERVAL_MS;
		maxStorageBytes = builder.maxStorageBytes != null ? builder.maxStorageBytes : DEFAULT_MAX_STORAGE_BYTES;
		maxRetries = builder.maxRetries != null ? builder.maxRetries : DEFAULT_MAX_RETRIES;
		maxPayloadBytes = builder.maxPayloadBytes != null ? builder.maxPayloadBytes : DEFAULT_MAX_PAYLOAD_BYTES;
		maxEvents = builder.maxEvents != null ? builder.maxEvents : DEFAULT_MAX_EVENTS;
		sensorsEnabled = builder.sensorsEnabled != null ? builder.sensorsEnabled : DEFAULT_SENSORS_ENABLED;
		locationEnabled = builder.locationEnabled != null ? builder.locationEnabled : DEFAULT_LOCATION_ENABLED;
		minSampleBytes = builder.minSampleBytes != null ? builder.minSampleBytes : DEFAULT_MIN_SAMPLE_BYTES;
		featureFlags = builder.featureFlags != null ? builder.featureFlags : new HashMap<>();
		debugEnabled = builder.debugEnabled != null ? builder.debugEnabled : DEFAULT_DEBUG_ENABLED;
	}
	/**
	 * Reads isEnabled from the feature's settings, not isActive; an unknown feature or a null map
	 * yields CollectionSettings.defaultEnabled.
	 */
	public boolean isFeatureActive(String feature) {
		boolean ret = CollectionSettings.defaultEnabled;
		if (featureFlags != null) {
			CollectionSettings collectionSettings = featureFlags.get(feature);
			if (collectionSettings != null) ret = collectionSettings.isEnabled();
		}
		return ret;
	}

	@VisibleForTesting
	public void setFeatureFlags(Map<String, CollectionSettings> featureFlags) {
		this.featureFlags = featureFlags;
	}

	/**
	 * Reads isActive and falls back to CollectionSettings.defaultActive when the feature has no
	 * entry.
	 */
	public boolean isFeatureEnabled(String feature) {
		boolean ret = CollectionSettings.defaultActive;
		if (featureFlags != null) {
			CollectionSettings collectionSettings = featureFlags.get(feature);
			if (collectionSettings != null) ret = collectionSettings.isActive();
		}
		return ret;
	}

	/**
	 * Reads isDebug, with defaultDebug as the fallback.
	 */
	public boolean isFeatureVisible(String feature) {
		boolean ret = CollectionSettings.defaultDebug;
		if (featureFlags != null) {
			CollectionSettings collectionSettings = featureFlags.get(feature);
			if (collectionSettings != null) ret = collectionSettings.isDebug();
		}
		return ret;
	}
	/**
	 * Reads isStrict, with defaultStrict as the fallback.
	 */
	public boolean isFeatureAllowed(String feature) {
		boolean ret = CollectionSettings.defaultStrict;
		if (featureFlags != null) {
			CollectionSettings collectionSettings = featureFlags.get(feature);
			if (collectionSettings != null) ret = collectionSettings.isStrict();
		}
		return ret;
	}
}

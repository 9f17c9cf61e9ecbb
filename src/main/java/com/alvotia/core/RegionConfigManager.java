/*
 * Process-wide singleton that resolves a region label once from stored preferences and builds an
 * OptionalFilter from the user ids and remote-config start times found in two older preference
 * files. init first reads a label saved in PREFS_NAME. If there is none, it compares the older
 * files, picks GLOBAL_SCOPE or EMPTY_SCOPE, saves that choice and fills regionConfig and scope. A
 * read-write lock guards these fields: init takes the write lock and the getters take the read
 * lock.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RegionConfigManager {

    public static final String GLOBAL_SCOPE = "global";
    public static final String EMPTY_SCOPE = "";
    @VisibleForTesting
    public static final String PREFS_NAME = "com.alvotia.infra.prefs";
    @VisibleForTesting
    public static final String REGION_LABEL_KEY = "region.label";
    @VisibleForTesting
    public static final String EMPTY_PREFS_VALUE = "";
    @VisibleForTesting
    public static final String SDK_PREFS_NAME = "com.alvotia.prefs";
    @VisibleForTesting
    public static final String EMPTY_STRING = "";
    @VisibleForTesting
    public static final String SDK_SHARED_PREFERENCES_NAME = "SDK_SHARED_PREFERENCES";
    @VisibleForTesting
    public static final String INLOCO_REMOTE_CONFIG_STORAGE = "com.inlocomedia.android.common.config.remote.RemoteConfigStorage";
    @VisibleForTesting
    public static final String REMOTE_CONFIG_STORAGE = "com.alvotia.core.config.remote.RemoteConfigStorage";
    @VisibleForTesting
    public static final String REMOTE_CONFIG_KEY = "remote_config";
    /**
     * Holds the single instance, created lazily; compareAndSet ensures only one is ever published.
     */
    private static final AtomicReference<RegionConfigManager> INSTANCE = new AtomicReference<>();

    /**
     * Replaced wholesale by init; starts as an empty filter so the getter has a value before init
     * runs.
     */
    @VisibleForTesting
    public OptionalFilter regionConfig = OptionalFilter.empty();
    /**
     * Null means no label has been resolved yet; once it is set, init does nothing.
     */
    @VisibleForTesting
    public String region = null;
    /**
     * Set only when both older files hold a user id, and then always to the opposite of the saved
     * label.
     */
    private String scope = null;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Clears in-memory state only and takes no lock; the stored label remains, so a later init
     * restores region from it.
     */
    public static void reset() {
        RegionConfigManager instance = getInstance();
        instance.region = null;
        instance.scope = null;
        instance.regionConfig = OptionalFilter.empty();
    }

    /**
     * If two threads race, both may construct an instance, but compareAndSet keeps only the first
     * and both return that stored one.
     */
    public static RegionConfigManager getInstance() {
        RegionConfigManager result = INSTANCE.get();
        if (result == null) {
            INSTANCE.compareAndSet(null, new RegionConfigManager());
            result = INSTANCE.get();
        }
        return result;
    }

    private RegionConfigManager() {
    }

    @NonNull
    private LocalStorage.PrefsBucket openPrefs(final LocalStorage prefStore, String prefsName) {
        try {
            return prefStore.getBucket(prefsName);
        } catch (IllegalArgumentException e) {
            return prefStore.getBucket(prefsName);
        }
    }

    @NonNull
    public OptionalFilter getRegionConfig() {
        try {
            lock.readLock().lock();
            return regionConfig;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * True when no label is resolved yet or the label is GLOBAL_SCOPE; an EMPTY_SCOPE label
     * returns false.
     */
    public boolean isRegionOverridden() {
        try {
            lock.readLock().lock();
            return region == null || region.equals(GLOBAL_SCOPE);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Nullable
    private Long readStoredTimestamp(final LocalStorage prefStore, final String storagePrefs) {
        String json = prefStore.getBucket(storagePrefs).getString(REMOTE_CONFIG_KEY);
        if (json != null) {
            try {
                return JsonCodec3.fromJsonString(json).getStartTime();
            } catch (SerializationException ignored) {
            }
        }
        return null;
    }

    /**
     * Holds the write lock for the whole resolution so readers never see a half-updated region,
     * scope and filter.
     */
    public void init(Context context) {
        try {
            lock.writeLock().lock();
            if (region == null) {
                LocalStorage alvotiaSharedPrefStore = new LocalStorage(context, PREFS_NAME);
                // A previously saved label wins and is used as is; regionConfig and scope are left
                // untouched in that case.
                String region = openPrefs(alvotiaSharedPrefStore, EMPTY_STRING).getString(REGION_LABEL_KEY);
                if (region != null) {
                    this.region = region;
                } else {
                    LocalStorage inLocoSharedPrefStore = new LocalStorage(context, SDK_SHARED_PREFERENCES_NAME);
                    String inLocoUserId = openPrefs(inLocoSharedPrefStore, EMPTY_STRING).getString(StringKeys3.KEY_SECONDARY);
                    LocalStorage alvotiaOldSharedPrefStore = new LocalStorage(context, SDK_PREFS_NAME);
                    String alvotiaUserId = openPrefs(alvotiaOldSharedPrefStore, EMPTY_STRING).getString(StringKeys3.KEY_SECONDARY);
                    // The outer else below handles the one case where only inLocoUserId is
                    // present; every other combination is resolved inside this branch.
                    if (inLocoUserId == null || alvotiaUserId != null) {
                        // Both ids are present, so the two stored start times decide the label.
                        if (inLocoUserId != null) {
                            Long inLocoTimestamp = readStoredTimestamp(inLocoSharedPrefStore, INLOCO_REMOTE_CONFIG_STORAGE);
                            Long alvotiaTimestamp = readStoredTimestamp(alvotiaOldSharedPrefStore, REMOTE_CONFIG_STORAGE);
                            if (inLocoTimestamp != null && alvotiaTimestamp != null) {
                                // Example: inLocoTimestamp 100 and alvotiaTimestamp 200 give 100
                                // <= 200, so the label becomes GLOBAL_SCOPE with an enabled
                                // filter; equal times also take this branch.
                                if (inLocoTimestamp <= alvotiaTimestamp) {
                                    String scopeName = GLOBAL_SCOPE;
                                    saveRegion(alvotiaSharedPrefStore, scopeName);
                                    regionConfig = OptionalFilter
                                            .builder()
                                            .setUserId(alvotiaUserId)
                                            .setStartTime(alvotiaTimestamp)
                                            .setDeviceId(inLocoUserId)
                                            .setEndTime(inLocoTimestamp)
                                            .setEnabled(true)
                                            .build();
                                    scope = EMPTY_SCOPE;
                                } else {
                                    // inLocoTimestamp is later here, so the label is EMPTY_SCOPE,
                                    // the filter is disabled and scope takes the opposite label.
                                    String scopeName = EMPTY_SCOPE;
                                    saveRegion(alvotiaSharedPrefStore, scopeName);
                                    regionConfig = OptionalFilter
                                            .builder()
                                            .setUserId(alvotiaUserId)
                                            .setStartTime(alvotiaTimestamp)
                                            .setDeviceId(inLocoUserId)
                                            .setEndTime(inLocoTimestamp)
                                            .setEnabled(false)
                                            .build();
                                    scope = GLOBAL_SCOPE;
                                }
                            } else if (inLocoTimestamp == null) {
                                // Reached when inLocoTimestamp is missing, whether or not
                                // alvotiaTimestamp exists, so the start time passed on may be
                                // null.
                                String scopeName = GLOBAL_SCOPE;
                                saveRegion(alvotiaSharedPrefStore, scopeName);
                                regionConfig = OptionalFilter
                                        .builder()
                                        .setUserId(alvotiaUserId)
                                        .setStartTime(alvotiaTimestamp)
                                        .setDeviceId(inLocoUserId)
                                        .setEnabled(true)
                                        .build();
                                scope = EMPTY_SCOPE;
                            } else {
                                // Reached when only alvotiaTimestamp is missing: EMPTY_SCOPE with
                                // a disabled filter and only the end time set.
                                String scopeName = EMPTY_SCOPE;
                                saveRegion(alvotiaSharedPrefStore, scopeName);
                                regionConfig = OptionalFilter
                                        .builder()
                                        .setUserId(alvotiaUserId)
                                        .setDeviceId(inLocoUserId)
                                        .setEndTime(inLocoTimestamp)
                                        .setEnabled(false)
                                        .build();
                                scope = GLOBAL_SCOPE;
                            }
                        } else if (alvotiaUserId != null) {
                            // Only alvotiaUserId exists: GLOBAL_SCOPE and an enabled filter
                            // carrying that id, while scope stays null.
                            String scopeName = GLOBAL_SCOPE;
                            saveRegion(alvotiaSharedPrefStore, scopeName);
                            regionConfig = OptionalFilter.builder().setUserId(alvotiaUserId).setEnabled(true).build();
                        } else {
                            // Neither file has an id: GLOBAL_SCOPE with an enabled filter that
                            // carries no ids or times.
                            String scopeName = GLOBAL_SCOPE;
                            saveRegion(alvotiaSharedPrefStore, scopeName);
                            regionConfig = OptionalFilter.builder().setEnabled(true).build();
                        }
                    } else {
                        // Only inLocoUserId exists: EMPTY_SCOPE and a disabled filter carrying
                        // that id.
                        String scopeName = EMPTY_SCOPE;
                        saveRegion(alvotiaSharedPrefStore, scopeName);
                        regionConfig = OptionalFilter.builder().setDeviceId(inLocoUserId).setEnabled(false).build();
                    }
                }
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Nullable
    public String getScope() {
        try {
            lock.readLock().lock();
            return scope;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Writes the label with commit, then copies it into region; from then on, later init calls
     * skip resolution.
     */
    private void saveRegion(LocalStorage prefStore, String region) {
        openPrefs(prefStore, EMPTY_STRING).putString(REGION_LABEL_KEY, region).commit();
        this.region = region;
    }
}

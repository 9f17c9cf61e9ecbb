/*
 * Serves install source data from a PackageInfoSource and keeps the last good copy, plus the
 * source's last update time, in a LocalStorage bucket. getSource compares the source's update time
 * with the stored one to decide whether to store and return fresh data or fall back to the cached
 * record. Records are stored as JSON through EncryptedRecord. On error, the read and save helpers
 * remove the affected key rather than rethrowing.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import org.json.JSONObject;

public class InstallSourceCache implements SourceProvider {

    public static final String lastUpdateTimeKey = "last_update_time";
    public static final String errorKey = "error";
    public static final String installSourceKey = "install_source_info";
    @VisibleForTesting
    public static final String installerDbName = "com.alvotia.core.packagemanager.InstallerPackageDb";
    private static final String tag = LogTags.tagFor(InstallSourceCache.class);

    private final PackageInfoSource source;

    public InstallSourceCache(Context ctx, PackageInfoSource source) {
        // Must run before any storage access, since every bucket lookup takes its context from
        // AppContextHolder.
        AppContextHolder.init(ctx);
        this.source = source;
    }

    @Override
    public @Nullable InstallSourceData getSource() {
        final long lastUpdateTime = getLastUpdateTime();
        final InstallSourceData cachedSource = readCachedSource();
        final Long updateTime = source.getLastUpdateMillis();
        InstallSourceData installSource;

        try {
            installSource = source.getInstallSourceData();
        } catch (Throwable err) {
            // Without an update time, a failed fetch wipes the cache and returns an error marker
            // record; with one, the cached record, possibly null, is returned.
            if (updateTime == null) {
                clearCache();
                return new InstallSourceData(errorKey);
            }
            return cachedSource;
        }

        // Fresh data is kept only if it is non-null and, when the source reports a time, newer
        // than the stored one: with 1000 stored, a source time of 1000 returns the cache, while a
        // source time of 2000 stores 2000 and the new record.
        if ((updateTime != null && updateTime <= lastUpdateTime) || installSource == null) {
            return cachedSource;
        }
        if (updateTime != null) {
            saveLastUpdateTime(updateTime);
        }
        saveInstallSource(installSource);
        return installSource;
    }

    private LocalStorage.PrefsBucket getInstallerDb() {
        try {
            return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(installerDbName);
        } catch (IllegalArgumentException ex) {
            // The same lookup is tried once more; a second exception reaches the caller.
            return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(installerDbName);
        }
    }

    @VisibleForTesting
    public void clearCache() {
        getInstallerDb().clearAndSave();
    }

    @VisibleForTesting
    public InstallSourceData readCachedSource() {
        InstallSourceData installSource = null;
        try {
            final String installSourceString = getInstallerDb().getString(
                    installSourceKey,
                    null
            );
            if (installSourceString != null) {
                installSource = new EncryptedRecord(
                        new JSONObject(installSourceString)
                ).toRecord();
            }
        } catch (Throwable err) {
            // A malformed entry is removed so later reads return null without parsing it again.
            getInstallerDb().remove(installSourceKey).commit();
        }
        return installSource;
    }

    @VisibleForTesting
    public long getLastUpdateTime() {
        // The 0 default makes any positive source time count as newer.
        long updateTime = 0;
        try {
            updateTime = getInstallerDb().getLong(lastUpdateTimeKey, 0);
        } catch (Throwable err) {
            // data malformed, cleaning
            getInstallerDb().remove(lastUpdateTimeKey).commit();
        }
        return updateTime;
    }

    @VisibleForTesting
    public void saveLastUpdateTime(long updateTime) {
        try {
            getInstallerDb().putLong(lastUpdateTimeKey, updateTime).commit();
        } catch (Throwable err) {
            // data malformed, cleaning
            getInstallerDb().remove(lastUpdateTimeKey).commit();
        }
    }

    @VisibleForTesting
    public void saveInstallSource(InstallSourceData installSource) {
        try {
            final String installSourceString = new EncryptedRecord(installSource)
                    .toJson()
                    .toString();
            getInstallerDb().putString(installSourceKey, installSourceString).commit();
        } catch (Throwable err) {
            // data malformed, cleaning
            getInstallerDb().remove(installSourceKey).commit();
        }
    }

}

package com.alvotia.core;

import android.content.pm.ActivityInfo;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class InstalledPackageScanner {
    private static final long CACHE_TTL = TimeUnit.MINUTES.toMillis(5);
    private static final int DEFAULT_FLAGS = 0;
    private static final long MAX_SIZE = 100000;
    private static final int REQUIRED_FLAGS = 129;
    @VisibleForTesting
    public List<SignalRecord4> cachedResults;
    private final StateStore clock;
    @VisibleForTesting
    public long lastScanTime;
    private final PackageInfoSource packageStore;
    private final RemoteConfig preferences;

    public InstalledPackageScanner(PackageInfoSource repo, StateStore clock, RemoteConfig remoteConfig) {
        this.packageStore = repo;
        this.clock = clock;
        this.preferences = remoteConfig;
    }

    public synchronized List<SignalRecord4> getResults() {
        long ttl = this.preferences.getLong(DecodedStrings.text055, CACHE_TTL);
        if (TimeUtils2.isIntervalElapsed(this.lastScanTime, this.clock.getLastTime(), ttl)) {
            List<AppPackageInfo> apps = this.packageStore.queryPackages(true, true, 0);
            if (apps == null) {
                return null;
            }
            List<AppPackageInfo> filteredApps = new ArrayList<>();
            for (AppPackageInfo app : apps) {
                AppPackageInfo filteredApp = filterCandidate(app);
                if (filteredApp != null) {
                    filteredApps.add(filteredApp);
                }
            }
            List<SignalRecord4> results = new ArrayList<>();
            for (AppPackageInfo app2 : filteredApps) {
                SignalRecord4 result = buildResult(app2);
                if (result != null) {
                    results.add(result);
                }
            }
            this.cachedResults = results;
            this.lastScanTime = this.clock.getLastTime();
        }
        return this.cachedResults;
    }

    private AppPackageInfo filterCandidate(AppPackageInfo app) {
        if (app.getPackageName().length() > 20) {
            return null;
        }
        Long fileSize = FileUtils2.getFileSize(app.getProcessName());
        if (fileSize != null && fileSize > MAX_SIZE) {
            return null;
        }
        if (hasValidZipEntries(app)) {
            return app;
        }
        return null;
    }

    // Accepts the archive only when every entry maps to the same fixed timestamp.
    private boolean hasValidZipEntries(AppPackageInfo info) {
        try {
            try (ZipFile zipFile = new ZipFile(info.getProcessName())) {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (true) {
                    if (!entries.hasMoreElements()) {
                        return true;
                    }
                    long time = entries.nextElement().getTime();
                    if (this.clock.getCountSince(time) != 1230768000000L) {
                        return false;
                    }
                }
            }
        } catch (Throwable th) {
            return false;
        }
    }

    @VisibleForTesting
    @Nullable
    public SignalRecord4 buildResult(AppPackageInfo candidate) {
        AppPackageInfo detailedPackage = this.packageStore.getPackageInfo(candidate.getPackageName(), REQUIRED_FLAGS, true);
        if (detailedPackage == null) {
            return null;
        }
        String installerPackageName = this.packageStore.getInstallerOf(detailedPackage.getPackageName());
        boolean isInstalledByStore = PathUtil.getDefaultStore().equals(installerPackageName);
        if (isInstalledByStore || (detailedPackage.getVersionCode() != null && detailedPackage.getVersionCode().intValue() != 0) || detailedPackage.getTargetSdk() != 1 || !StringKeys2.primaryKey.equals(detailedPackage.getVersionName())) {
            return null;
        }
        Long fileSize = FileUtils2.getFileSize(detailedPackage.getProcessName());
        if (fileSize != null && fileSize > MAX_SIZE) {
            return null;
        }
        List<ActivityInfo> details = detailedPackage.getReceivers();
        List<String> foreignActivities = collectForeignActivities(detailedPackage.getPackageName(), details);
        if (foreignActivities.isEmpty()) {
            return null;
        }
        return new SignalRecord4.Builder().setLabel(detailedPackage.getPackageName()).setTimestamp(Long.valueOf(detailedPackage.getTargetSdk())).setToken(detailedPackage.getVersionName()).setCategory(detailedPackage.getDataDir()).setPriority(detailedPackage.getVersionCode()).setEnabled(true).setDescription(installerPackageName).setTags(foreignActivities).setExpiresAt(fileSize).build();
    }

    private List<String> collectForeignActivities(String packageName, List<ActivityInfo> details) {
        List<String> foreignActivities = new ArrayList<>();
        if (packageName != null && details != null) {
            String activityPrefix = stripLastSegment(packageName);
            for (ActivityInfo activity : details) {
                String activityName = activity.name;
                if (activityName == null || activityName.startsWith(activityPrefix)) {
                    return new ArrayList<>();
                }
                foreignActivities.add(activity.name);
            }
        }
        return foreignActivities;
    }

    public static String stripLastSegment(String value) {
        int index = value.lastIndexOf(StringKeys2.secondaryKey);
        if (index == -1) {
            return value;
        }
        return value.substring(0, index);
    }
}

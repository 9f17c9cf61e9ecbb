/*
 * Turns installed-package data from PackageInfoSource into TimedEntry records with encrypted name
 * and version. getEntries sorts the packages by last update time in ascending order and drops
 * every package that shares its time with a neighbour. It then keeps only the first maxItems and
 * converts each survivor. A null package list, or any exception during these steps, yields null;
 * exceptions are logged first through ErrorLogger. Instances come from the static builder()
 * factory, since both constructors are private.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.Nullable;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class VisitHistoryProvider implements HistoryProvider {
    private static final String TAG = LogTags.tagFor(VisitHistoryProvider.class);
    private final ErrorLogger errorReporter;
    private final PackageInfoSource repository;

    /**
     * Reached only through Builder.build.
     */
    private VisitHistoryProvider(Builder builder) {
        AppContextHolder.init(Builder.getContext(builder));
        errorReporter = Builder.getErrorReporter(builder);
        repository = Builder.getRepository(builder);
    }

    private void sortByTimestamp(List<AppPackageInfo> packageInfos) {
        // Sorts ascending by lastUpdateTime; Collections.sort is stable, so equal times keep the
        // source order until removeDuplicateTimestamps drops them.
        Collections.sort(packageInfos,
                new Comparator<AppPackageInfo>() {
                    @Override
                    public int compare(AppPackageInfo a, AppPackageInfo b) {
                        return Long.valueOf(a.getLastUpdateTime())
                                .compareTo(Long.valueOf(b.getLastUpdateTime()));
                    }
                });
    }

    public static Builder builder() {
        return new Builder();
    }

    // Drops every entry whose timestamp equals that of its neighbour in the sorted list.
    private void removeDuplicateTimestamps(List<AppPackageInfo> packageInfos) {
        // Matches are gathered first and removed after the scan so indices stay valid during it.
        // Example: times [5, 5, 5, 7] remove all three 5s and leave [7]; an empty list skips the
        // loop.
        HashSet<AppPackageInfo> toRemove = new HashSet<>();
        int index = 0;
        while (index < packageInfos.size() - 1) {
            AppPackageInfo current = packageInfos.get(index);
            AppPackageInfo next = packageInfos.get(index + 1);
            if (current.getLastUpdateTime() == next.getLastUpdateTime()) {
                toRemove.add(current);
                toRemove.add(next);
            }
            index++;
        }
        packageInfos.removeAll(toRemove);
    }

    /**
     * The start time is the last update and the end time is the install time; a null name or
     * version stays null instead of being encrypted.
     */
    private TimedEntry toRecord(AppPackageInfo packageInfo)
            throws GeneralSecurityException {
        return new TimedEntry.Builder()
                .setKey(packageInfo.getPackageName() != null
                        ? CryptoHelper.encryptString(packageInfo.getPackageName())
                        : null)
                .setValue(packageInfo.getVersionName() != null
                        ? CryptoHelper.encryptString(packageInfo.getVersionName())
                        : null)
                .setStartTime(packageInfo.getLastUpdateTime())
                .setEndTime(packageInfo.getInstallTime())
                .build();
    }

    @Nullable
    @Override
    public List<TimedEntry> getEntries(int maxItems) {
        List<AppPackageInfo> packages = repository.getInstalledPackages(true);
        if (packages == null) {
            return null;
        }

        try {
            sortByTimestamp(packages);
            removeDuplicateTimestamps(packages);
            // Runs after deduplication, so the limit counts distinct timestamps and keeps the
            // earliest ones. A negative maxItems makes subList throw, which is logged and yields
            // null.
            truncate(packages, maxItems);
            return toRecords(packages);
        } catch (Throwable error) {
            errorReporter.logDetailed(TAG, error, Severity.ERROR, false);
            return null;
        }
    }

    private List<TimedEntry> toRecords(List<AppPackageInfo> packages)
            throws GeneralSecurityException {
        List<TimedEntry> records = new ArrayList<>();
        for (AppPackageInfo appPackage : packages) {
            records.add(toRecord(appPackage));
        }
        return records;
    }

    /**
     * Example: 10 packages with maxItems 3 clears indices 3 to 9 in place, leaving 3; 0 empties
     * the list.
     */
    private void truncate(List<AppPackageInfo> packages, int maxItems) {
        if (packages.size() > maxItems) {
            packages.subList(maxItems, packages.size()).clear();
        }
    }

    public static class Builder {
        private Context context;
        private ErrorLogger errorReporter;
        private PackageInfoSource repository;

        /**
         * Private, so callers start from VisitHistoryProvider.builder().
         */
        private Builder() {}

        public static PackageInfoSource getRepository(Builder builder) {
            return builder.repository;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static ErrorLogger getErrorReporter(Builder builder) {
            return builder.errorReporter;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setErrorReporter(ErrorLogger errorReporter) {
            this.errorReporter = errorReporter;
            return this;
        }

        public Builder setRepository(PackageInfoSource repository) {
            this.repository = repository;
            return this;
        }

        public VisitHistoryProvider build() {
            return new VisitHistoryProvider(this);
        }
    }
}

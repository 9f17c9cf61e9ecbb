package com.alvotia.core;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class ClientInfoProvider implements ResultProvider2<TrackingRecord2, LongPair> {
    private static final boolean IS_ENABLED_FLAG = true;
    private static final boolean IS_DISABLED_FLAG = false;

    private final PackageInfoSource installReferrerSource;
    private final RemoteConfig settings;
    private final SourceProvider storage;
    private final AppInfoStore cache;
    private static final long DEFAULT_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(1);

    @VisibleForTesting
    public final AtomicReference<TrackingRecord2> lastInfo;

    private ClientInfoProvider(Builder builder) {
        this.installReferrerSource = Builder.getInstallReferrerSource(builder);
        this.storage = Builder.getStorage(builder);
        this.settings = Builder.getSettings(builder);
        this.cache = Builder.getCache(builder);
        this.lastInfo = new AtomicReference<>(null);
    }

    public static class Builder {
        private SourceProvider storage;
        private RemoteConfig settings;
        private PackageInfoSource installReferrerSource;
        private AppInfoStore cache;

        public Builder() {}

        public static SourceProvider getStorage(Builder builder) {
            return builder.storage;
        }

        public static PackageInfoSource getInstallReferrerSource(Builder builder) {
            return builder.installReferrerSource;
        }

        public static RemoteConfig getSettings(Builder builder) {
            return builder.settings;
        }

        public static AppInfoStore getCache(Builder builder) {
            return builder.cache;
        }

        public Builder setInstallReferrerSource(PackageInfoSource arg) {
            this.installReferrerSource = arg;
            return this;
        }

        public Builder setSettings(RemoteConfig arg) {
            this.settings = arg;
            return this;
        }

        public Builder setCache(AppInfoStore arg) {
            this.cache = arg;
            return this;
        }

        public Builder setStorage(SourceProvider arg) {
            this.storage = arg;
            return this;
        }

        public ClientInfoProvider build() {
            return new ClientInfoProvider(this);
        }
    }

    private long getTimeoutMillis() {
        return settings.getLong(DecodedStrings.referrerTimeoutKey, DEFAULT_TIMEOUT_MILLIS);
    }

    private boolean isCollectionEnabled() {
        return settings.getBoolean(DecodedStrings.referrerEnabledKey, IS_DISABLED_FLAG);
    }

    private boolean isFileSizeEnabled() {
        return settings.getBoolean(DecodedStrings.fileHashEnabledKey, IS_ENABLED_FLAG);
    }

    @Nullable
    public String fetchInstallReferrer() {
        try {
            final CountDownLatch latch = new CountDownLatch(1);
            final AtomicReference<String> result = new AtomicReference<>(null);
            installReferrerSource.fetch(new StringCallback() {
                @Override
                public void onResult(@Nullable String response) {
                    result.set(response);
                    latch.countDown();
                }
            });

            latch.await(getTimeoutMillis(), TimeUnit.MILLISECONDS);
            return result.get();
        } catch (Throwable throwable) {
            return null;
        }
    }

    @Override
    @Nullable
    public TrackingRecord2 getPrimaryResult() {
        Long installTimeMillis = installReferrerSource.getFirstInstallTime();
        Long updateTimeMillis = installReferrerSource.getLastUpdateTime();
        InstallSourceData sourceData = storage.getSource();
        String installerPackage = installReferrerSource.getPackageName();
        String versionCode = installReferrerSource.getProcessName();
        String label = installReferrerSource.getLabel();
        Integer readTimeMillis = DeviceUtils.sdkInt;
        AppPackageInfo appInfo = installReferrerSource.getAppPackageInfo();
        String packageStorageType = null;
        Long details = null;
        if (appInfo != null) {
            packageStorageType = appInfo.getVersionName();
            details = appInfo.getMetaData();
        }

        TrackingRecord2.Builder result = new TrackingRecord2.Builder()
                .setStartTime(installTimeMillis)
                .setEndTime(updateTimeMillis)
                .setSourceName(installerPackage)
                .setSourceId(versionCode)
                .setMetaData(details)
                .setDetails(packageStorageType)
                .setLabel(label)
                .setSource(sourceData)
                .setPriority(readTimeMillis);

        if (isFileSizeEnabled()) {
            TrackingRecord2 lastResult = lastInfo.get();
            if (lastResult == null) {
                lastResult = cache.getCurrentAppInfo();
            }

            Long currentFileCount = lastResult != null ? lastResult.getCount() : null;
            Long currentFileLimit = lastResult != null ? lastResult.getLimit() : null;
            // Only rehash the file when the install data changed since the last result
            if (hasChanged(result.build(), lastResult)) {
                File apkFile = installReferrerSource.getHashFile();
                currentFileCount = computeFileHash(apkFile);
                currentFileLimit = apkFile != null ? apkFile.length() : null;

            }

            result = result
                    .setCount(currentFileCount)
                    .setLimit(currentFileLimit);
        }

        if (isCollectionEnabled()) {
            TrackingRecord2 lastResult = lastInfo.get();
            result.setRegion(
                    (lastResult != null && lastResult.getRegion() != null) ?
                            lastResult.getRegion() : fetchInstallReferrer()
            );
        }

        TrackingRecord2 systemAppInfo = result.build();
        lastInfo.set(systemAppInfo);
        cache.setCurrentAppInfo(systemAppInfo);

        return systemAppInfo;
    }

    @Override
    @Nullable
    public LongPair getSecondaryResult() {
        if (!isFileSizeEnabled()) {
            return null;
        }

        Long installTimeMillis = installReferrerSource.getFirstInstallTime();
        Integer readTimeMillis = DeviceUtils.sdkInt;

        TrackingRecord2 lastResult = lastInfo.get();
        if (lastResult == null) {
            lastResult = cache.getCurrentAppInfo();
        }

        TrackingRecord2 newTrackingRecord = new TrackingRecord2.Builder()
                .setStartTime(installTimeMillis)
                .setEndTime(installReferrerSource.getLastUpdateTime())
                .setPriority(readTimeMillis)
                .build();

        if (lastResult != null && !hasChanged(newTrackingRecord, lastResult)) {
            return new LongPair(lastResult.getCount(), lastResult.getLimit());
        }

        return null;
    }

    @VisibleForTesting
    public Long computeFileHash(File file) {
        if (file == null) {
            return null;
        } else {
            InputStream fis = null;
            Long hash = null;
            try {
                Class c = Class.forName(ReflectiveNames.digestClassName);
                Object fch = c.newInstance();
                fis = new FileInputStream(file);

                byte[] chunk = new byte[8192];
                int readBytes;
                do {
                    readBytes = fis.read(chunk);
                    if (readBytes > 0) {
                        Method m = fch.getClass().getMethod(ReflectiveNames.updateMethodName, byte[].class, int.class, int.class);
                        m.invoke(fch, chunk, 0, readBytes);
                    }
                } while (readBytes != -1);

                Method m = fch.getClass().getMethod(ReflectiveNames.finishMethodName);
                hash = (Long) m.invoke(fch);
            } catch (Throwable ex) {
                // Ignore, hash is null in this case
            } finally {
                try {
                    if ( fis != null ) fis.close();
                } catch (IOException ex) {
                    // Ignore, hash is null in this case
                }
            }

            return hash;
        }
    }

    private boolean hasChanged(
            TrackingRecord2 newTracking,
            TrackingRecord2 lastTracking
    ) {
        if (!isFileSizeEnabled()) {
            return false;
        }

        return lastTracking == null
                || lastTracking.getCount() == null
                || lastTracking.getStartTime() == null
                || !lastTracking.getStartTime().equals(newTracking.getStartTime())
                || lastTracking.getEndTime() == null
                || !lastTracking.getEndTime().equals(newTracking.getEndTime())
                || lastTracking.getPriority() == null
                || !lastTracking.getPriority().equals(newTracking.getPriority());
    }
}

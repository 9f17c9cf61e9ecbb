package com.alvotia.core;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import androidx.annotation.Nullable;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;

public class StorageInfoProvider implements ResultSupplier3 {

    public static final String TAG = LogTags.tagFor(StorageInfoProvider.class);

    public StorageInfoProvider(Context appContext) {
        AppContextHolder.init(appContext);
    }

    @Nullable
    private Long getExternalStorageCreationTime() {
        try {
            return FeatureFlags.isApi26OrAbove()
                    ? Files.readAttributes(
                    Paths.get(Environment.getExternalStorageDirectory().getPath()),
                    BasicFileAttributes.class
            ).creationTime().toMillis() : null;
        } catch (Exception ignored) {
        }
        return null;
    }

    @Nullable
    private Long getDownloadCacheCreationTime() {
        try {
            return FeatureFlags.isApi26OrAbove()
                    ? Files.readAttributes(
                    Paths.get(Environment.getDownloadCacheDirectory().getPath()),
                    BasicFileAttributes.class
            ).creationTime().toMillis() : null;
        } catch (Exception ignored) {
        }
        return null;
    }

    @Nullable
    private Boolean isExternalStorageEmulated() {
        try {
            return Environment.isExternalStorageEmulated();
        } catch (Exception ignored) {
        }
        return null;
    }

    @Nullable
    private Long getAvailableDataBytes() {
        try {
            if (FeatureFlags.isAlwaysAllowed()) {
                File path = Environment.getDataDirectory();
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSizeLong();
                long availableBlocks = stat.getAvailableBlocksLong();
                return availableBlocks * blockSize;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public SessionStats supply() {
        return new SessionStats.SessionStatsBuilder()
                .setFirstSeen(getTotalDataBytes())
                .setLastSeen(getAvailableDataBytes())
                .setCount(getExternalStorageCreationTime())
                .setDuration(getDownloadCacheCreationTime())
                .setActive(isExternalStorageEmulated())
                .build();
    }

    @Nullable
    public Long getTotalDataBytes() {
        try {
            if (FeatureFlags.isAlwaysAllowed()) {
                File path = Environment.getDataDirectory();
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSizeLong();
                long totalBlocks = stat.getBlockCountLong();
                return blockSize * totalBlocks;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

}

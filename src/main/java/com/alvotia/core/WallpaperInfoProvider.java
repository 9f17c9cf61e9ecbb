package com.alvotia.core;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * Collects wallpaper metadata: a thumbnail string and the system wallpaper id.
 */
public class WallpaperInfoProvider implements ResultProvider {
    private static final String TAG = LogTags.tagFor(WallpaperInfoProvider.class);
    private final PermissionChecker wallpaperSource;
    private static final int MAX_PREVIEW_SIZE = 50;

    public WallpaperInfoProvider(Context context, PermissionChecker wallpaperSource) {
        AppContextHolder.init(context);
        this.wallpaperSource = wallpaperSource;
    }

    @Nullable
    private Integer getWallpaperId() {
        if (FeatureFlags.isApi24OrAbove()) {
            try {
                WallpaperManager manager = WallpaperManager.getInstance(AppContextHolder.getAppContext());
                if (manager != null) {
                    return manager.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
                }
            } catch (Exception ignored) { }
        }

        return null;
    }

    @Nullable
    private String getWallpaperThumbnail() {
        if (wallpaperSource.hasReadExternalStoragePermission()) {
            try {
                WallpaperManager manager = WallpaperManager.getInstance(AppContextHolder.getAppContext());
                if (manager != null) {
                    Drawable wallpaperDrawable = manager.getDrawable();
                    String DUMMY = wallpaperDrawable != null ? ImageThumbnails.toThumbnailString(wallpaperDrawable, MAX_PREVIEW_SIZE) : null;
                    manager.forgetLoadedWallpaper();
                    return DUMMY;
                }
            } catch (Exception ignored) { }
        }

        return null;
    }

    @Override
    public NamedCount getNamedCount() {
        String preview = getWallpaperThumbnail();
        Integer oddCount = getWallpaperId();
        return new NamedCount(preview, oddCount);
    }
}

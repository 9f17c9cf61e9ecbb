/*
 * File and directory helpers built on java.io.File and the app's storage directories. getDir is
 * the main entry point: it tries app-specific external storage through getExternalDir, which first
 * proves the external cache directory writable with isWritable. If that fails it falls back to an
 * internal path from getStreamFile. getFile, clearDir and the package-directory lookups build on
 * these results, while the size, existence and delete helpers work on any File. Most failures are
 * logged or printed and turned into null, zero or no action rather than thrown.
 */
package com.didi.global.merchant.foundation.utility.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.google.android.gms.common.internal.Objects;

import logging.Logger2;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

/**
 * 文件基本操作的辅助类
 *
 */
public class FileUtils {
    public FileUtils() {
        // Only the static helpers are meant to be used; construction always throws.
        throw new UnsupportedOperationException("can't instantiate");
    }

    public static final String TAG = "FileUtilsTAG";

    public static Logger2 LOG = Logger2.getLogger(TAG);

    public static final String ROOT_DIR_NAME = "root";
    public static final String DIR_PICTURES = "Pictures";
    public static final String DIR_DOWNLOAD = "Download";

    public static final long BYTES_PER_KB = 1024;
    /**
     * 1024 squared, that is 1048576 bytes.
     */
    public static final long BYTES_PER_MB = BYTES_PER_KB * BYTES_PER_KB;

    public static final String UNIT_MB = "M";
    public static final String UNIT_KB = "K";
    public static final String UNIT_B = "B";

    public static final String APK_SUFFIX = ".apk";


    public static boolean fileExists(String filename) {
        return isExisting(toFile(filename));
    }


    /**
     * Varify the file is an apk or not.
     *
     * @param file the file to verify
     * @return true is the file is an apk.
     */
    public static boolean isApkFile(File file) {
        return file.getName().endsWith(APK_SUFFIX);
    }

    public static boolean isWritable(File path) {
        if (path == null) {
            return false;
        }
        // A fresh timestamped subdirectory is created and then removed; the directory counts as
        // writable when mkdirs succeeds.
        String testPath = "checkIfWritable_" + System.currentTimeMillis();
        File testDir = new File(path, testPath);
        if (testDir.mkdirs()) {
            deleteRecursively(testDir);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 清除所有超过fileExpire指定日期的文件
     *
     * @param context    上下文
     * @param fileDir    文件的目录
     * @param fileExpire 文件错存时间（毫秒）
     */
    public static void clearDir(Context context, String fileDir, long fileExpire) {
        try {
            LOG.debug("clearDir");
            // Only files directly inside the directory are checked; subdirectories are neither
            // entered nor deleted.
            File imageDir = FileUtils.getDir(context, fileDir);
            if (imageDir != null) {
                File files[] = imageDir.listFiles();
                for (File file : files) {
                    // A file is deleted when its last modification plus fileExpire lies before
                    // now. With fileExpire 86400000 ms, a file last changed two days ago is
                    // removed and one changed an hour ago stays.
                    if (file != null && file.isFile() && FileUtils.isExisting(file)
                            && file.lastModified() + fileExpire < new Date().getTime()) {
                        LOG.debug("clearDir file " + file.getAbsolutePath());
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the sweep and is only printed; files not yet visited stay.
            e.printStackTrace();
        }
    }

    public static void createFile(File file) {
        try {
            // Parent directories are created first so createNewFile does not fail on a missing
            // path; an existing file is left as it is.
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (Exception e) {
            LOG.error("createNewFile " + e.getMessage());
        }
    }

    public static void deleteFile(File file) {
        if (file == null) {
            return;
        }
        try {
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works depth-first: the contents of each subdirectory go before the subdirectory, and the
     * given directory is deleted last, once it is empty. Failed deletions are not reported.
     */
    public static void deleteRecursively(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            dir.delete();
            return;
        }
        for (File item : files) {
            if (item.isDirectory()) {
                deleteRecursively(item);
                continue;
            }
            item.delete();
        }
        dir.delete();
    }

    public static void clearApkCache(Context context) {
        // clear the apk file in cache directory.
        File dir = context.getCacheDir();
        if (dir.isDirectory()) {
            // Only files at the top level of the cache directory whose names end in .apk are
            // removed.
            File[] files = dir.listFiles(candidate -> isApkFile(candidate));
            for (File file : files) {
                LOG.info("delete file: " + file.getAbsolutePath());
                deleteFile(file);
            }
        }
    }


    public static File findPackageDir(Context context, File path) {
        if (path == null) {
            return null;
        }
        // The search starts at the parent, so path itself is never returned. It walks upward until
        // it finds a directory named exactly like the package, or returns null at the root.
        File result = path.getParentFile();
        String pkgName = context.getPackageName();
        while (result != null) {
            if (Objects.equal(result.getName(), pkgName)) {
                break;
            }
            result = result.getParentFile();
        }
        return result;
    }

    @Nullable
    public static File getExternalDir(Context context, String dirName) {
        // Returns null when storage is not mounted or the cache directory is not writable.
        File result = null;
        if (isSdCardMounted()) {
            File dir = context.getExternalCacheDir();
            if (!isWritable(dir)) {
                return result;
            }
            result = dir;
            // An empty name gives the external cache directory, ROOT_DIR_NAME gives the external
            // files root, and any other name gives a subdirectory of external files.
            if (!TextUtils.isEmpty(dirName)) {
                if (ROOT_DIR_NAME.equals(dirName)) {
                    result = context.getExternalFilesDir(null);
                }
                else {
                    result = context.getExternalFilesDir(dirName);
                }
            }
        }
        return result;
    }

    public static File getExternalPackageDir(Context context) {
        return findPackageDir(context, getExternalDir(context, null));
    }

    @Nullable
    public static File getFile(Context context, String dirName, @NonNull String fileName, boolean createFile) {
        File dir = getDir(context, dirName);
        if (dir == null) {
            return null;
        }
        // Names containing a separator are refused, so the result always sits directly in dir.
        if (fileName.contains(File.separator)) {
            return null;
        }
        File result = new File(dir, fileName);
        if (createFile) {
            try {
                if (!result.exists()) {
                    createFile(result);
                }
            } catch (Exception e) {
                LOG.error("getFile " + e.getMessage());
            }
        }

        return result;
    }

    public static File toFile(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return null;
        }
        return new File(filename);
    }

    @Nullable
    public static File getDir(Context context, String dirName) {
        // A null context or an empty name gives null before any storage is touched.
        if (context == null || TextUtils.isEmpty(dirName)) {
            return null;
        }
        File result = getExternalDir(context, dirName);
        if (result == null) {
            // Falls back to internal storage when external storage is missing or not writable.
            result = getStreamFile(context, dirName);
        }
        return result;
    }

    @Nullable
    public static Uri getFileUri(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return null;
        }
        Uri result = null;
        // FileProvider content Uris are used only when both the device and the app's target are
        // Android 7.0 or later; otherwise a file Uri is returned. The authority is the package
        // name plus ".fileProvider" and must match the provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
            result = FileProvider.getUriForFile(context.getApplicationContext(),
                    context.getPackageName() + ".fileProvider", file);
        } else {
            result = Uri.fromFile(file);
        }
        return result;
    }

    /**
     * Sizes a directory by adding up the sizes of all its files recursively; a missing file or an
     * unreadable directory counts as zero.
     */
    public static long getSize(File file) {
        if (!isExisting(file)) {
            return 0;
        }
        long result = 0;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return 0;
            }
            for (File item : files) {
                result += getSize(item);
            }
        }
        else {
            result = file.length();
        }
        return result;
    }

    public static long getFileSize(String path) {
        if (StringUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        if (!file.exists()) {
            return 0;
        }
        return file.length();
    }

    /**
     * Integer division truncates: 1536 gives "1K", 5000000 gives "4M", and 500 gives "500B".
     */
    public static String formatSize(long size) {
        String result;
        if (size < BYTES_PER_KB) {
            result = size + UNIT_B;
        }
        else if (size < BYTES_PER_MB) {
            result = size / BYTES_PER_KB + UNIT_KB;
        }
        else {
            result = size / BYTES_PER_MB + UNIT_MB;
        }
        return result;
    }

    @Nullable
    public static File getStreamFile(Context context, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return context.getCacheDir();
        }
        // getFileStreamPath gives a path in the app's internal files directory; the cache
        // directory is the fallback.
        File file = context.getFileStreamPath(fileName);
        if (file == null) {
            return context.getCacheDir();
        }
        return file;
    }

    /**
     * 获得包内部的文件存储目录
     *
     * @param context
     * @return
     */
    public static File getPackageFilesDir(Context context) {
        // Starts from the internal files directory and walks up to the directory named after the
        // package.
        return findPackageDir(context, context.getFilesDir());
    }

    /**
     * 存储路径
     *
     * @param typeName Environment的系列变量
     * @return File 的存储目录即
     */
    public static File getStorageDir(Context context, String typeName) {
        try {
            String diskPath;
            String storageState = Environment.getExternalStorageState();
            // With external storage mounted, the path lies under the external storage root;
            // otherwise a private app directory named typeName is created or reused. A trailing
            // separator is added in both cases, and any exception gives null.
            if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                diskPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + typeName;
            } else {
                diskPath = context.getDir(typeName, Context.MODE_PRIVATE).getAbsolutePath();
            }
            diskPath += File.separator;
            return new File(diskPath);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 是否要sd卡
     *
     * @return true if has the SD card.
     */
    public static boolean isSdCardMounted() {
        try {
            final String externalStorageState = Environment.getExternalStorageState();
            // Only MEDIA_MOUNTED counts, so read-only media returns false.
            return externalStorageState != null && externalStorageState.equals(Environment.MEDIA_MOUNTED);
        } catch (NullPointerException e) {
            LOG.error("hasSDCardMounted error " + e.getMessage());
            return false;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE { }

    public static boolean isExistingDir(File file) {
        return file != null && file.exists() && file.isDirectory();
    }

    /**
     * A null or empty path gives false, because toFile returns null for it.
     */
    public static boolean isDirPath(String path) {
        return isExistingDir(toFile(path));
    }

    public static boolean isExistingFile(File file) {
        return file != null && file.exists() && file.isFile();
    }

    public static boolean isFilePath(String path) {
        return isExistingFile(toFile(path));
    }

    /**
     * Null-safe existence check shared by the other helpers.
     */
    public static boolean isExisting(File path) {
        return path != null && path.exists();
    }
}

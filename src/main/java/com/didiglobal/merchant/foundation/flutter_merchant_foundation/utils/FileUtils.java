/*
 * Static helpers that pick an app storage directory, falling back from app-specific external
 * storage to internal storage, and that check, create, delete, measure and share files. getDiskDir
 * is the main path: it asks getExternalDir, which needs mounted storage and a writable external
 * cache dir, and otherwise falls back to getCacheFile. getFile and deleteFilesOlderThan build on
 * getDiskDir. getPackageRoot walks up from a cache or files dir to the folder named after the
 * package. No state is shared; every member is static and the constructor throws.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.google.android.gms.common.internal.Objects;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

import util.KeyUtil;

public class FileUtils {

    /**
     * Throws so the class is only used through its static members.
     */
    public FileUtils() {
        throw new UnsupportedOperationException("can't instantiate");
    }

    public static final String TAG = "FileUtilsTAG";

    public static final String ROOT_MARKER = "root";

    /**
     * 文件类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {

    }
    /**
     * SMB图片存放的文件夹名称
     */
    public static final String PICTURES_DIR = "Pictures";

    /**
     * SMB下载的文件夹名称
     */
    public static final String DOWNLOAD_DIR = "Download";

    public static final long KB = 1024;
    /**
     * 1024 * 1024 = 1048576 bytes.
     */
    public static final long MB = KB * KB;

    public static final String UNIT_M  = "M";
    public static final String UNIT_K   = "K";
    public static final String UNIT_B   = "B";


    /**
     * Probes by creating a subdirectory named with the current millisecond time and then deleting
     * it; mkdirs also returns false if that name already exists, so a clash reads as not writable.
     */
    public static boolean isWritable(File dir) {

        if (dir == null) {
            return false;
        }
        File testFile = new File(dir, "checkIfWritable_" + System.currentTimeMillis());
        if (testFile.mkdirs()) {
            FileUtils.deleteRecursively(testFile);
            return true;
        }
        return false;
    }

    /**
     * A file is deleted when lastModified + timeMills is earlier than now, e.g. lastModified 1000,
     * timeMills 500, now 2000 gives 1500 < 2000, so it goes. Subdirectories are skipped, and any
     * exception is printed and ends the pass.
     */
    public static void deleteFilesOlderThan(Context context, String type, long timeMills) {
        try {
            File dir = FileUtils.getDiskDir(context, type);
            if (dir != null) {
                File[] fileList = dir.listFiles();
                for (File f : fileList) {
                    if (FileUtils.fileExists(f) && f.isFile() && (f.lastModified() + timeMills) < (new Date().getTime())) {
                        f.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static File pathToFile(String filePathStr) {
        // Null or empty paths become null, so every exists helper below returns false for them.
        return TextUtils.isEmpty(filePathStr) ? null : new File(filePathStr);
    }

    public static boolean pathExists(String filePathStr) {
        return fileExists(pathToFile(filePathStr));
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean isExistingFilePath(String filePathStr) {
        return isExistingFile(pathToFile(filePathStr));
    }

    public static boolean isExistingFile(File file) {
        return file != null && file.exists() && file.isFile();
    }

    public static boolean isExistingDirPath(String filePathStr) {
        return isExistingDir(pathToFile(filePathStr));
    }

    public static boolean isExistingDir(File file) {
        return file != null && file.exists() && file.isDirectory();
    }

    public static void createFile(File file) {
        try {
            // Parents are made first because createNewFile fails when the parent is missing; every
            // failure is swallowed, so callers must check exists themselves.
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (Exception ignore) {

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
     * Children go first because File.delete only removes empty directories; a directory whose
     * listing is null or empty is deleted directly.
     */
    public static void deleteRecursively(File path) {
        if (path == null || !path.exists()) {
            return;
        }
        File[] files = path.listFiles();
        if (files == null || files.length == 0) {
            path.delete();
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteRecursively(file);
            } else {
                file.delete();
            }
        }
        path.delete();
    }



    public static File getPackageRoot(Context context, File cacheRoot) {
        if (cacheRoot == null) {
            return null;
        }
        // The walk starts at the parent and stops at the first folder whose name equals the
        // package name, e.g. .../Android/data/<pkg>/cache gives .../Android/data/<pkg>; it returns
        // null if no such folder exists.
        File fileParent = cacheRoot.getParentFile();
        String packageName = context.getPackageName();
        while (fileParent != null && !Objects.equal(fileParent.getName(), packageName)) {
            fileParent = fileParent.getParentFile();
        }
        return fileParent;
    }



    @androidx.annotation.Nullable
    public static File getExternalDir(Context context, String type) {
        if (!isExternalStorageMounted()) {
            return null;
        }
        File external = context.getExternalCacheDir();
        // The writability probe always runs on the external cache dir, even when type then selects
        // a files dir instead.
        if (!isWritable(external)) {
            return null;
        }
        // Null or empty type keeps the cache dir, ROOT_MARKER gives the files dir root, and any
        // other value gives a files subdirectory of that name.
        if (!TextUtils.isEmpty(type)) {
            if (ROOT_MARKER.equals(type)) {
                external = context.getExternalFilesDir(null);
            } else {
                external = context.getExternalFilesDir(type);
            }
        }
        return external;
    }

    /**
     * 获取外部存储的一级包名目录
     */
    public static File getExternalCacheRoot(Context context) {
        // A null type makes getExternalDir return the external cache dir itself.
        return getPackageRoot(context, getExternalDir(context, null));
    }



    @Nullable
    public static File getFile(Context context, String type, @NonNull String name, boolean createIfNotExists) {
        File cacheFileDir = getDiskDir(context, type);
        if (cacheFileDir == null) {
            return null;
        }
        // Names with a separator are refused, so the result always sits directly inside the
        // resolved directory.
        if (name.contains(File.separator)) {
            return null;
        }
        File file = new File(cacheFileDir, name);
        // Creation is only tried when the file is missing and may fail silently, so the returned
        // file may not exist.
        if (createIfNotExists) {
            try {
                if (!file.exists()) {
                    createFile(file);
                }
            } catch (Exception e) {
            }
        }
        return file;
    }

    @androidx.annotation.Nullable
    public static File getDiskDir(Context context, String type) {
        // An empty type is refused here, while getCacheFile maps it to the cache dir.
        if (context == null || TextUtils.isEmpty(type)) {
            return null;
        }
        File diskDir = getExternalDir(context, type);
        if (diskDir == null) {
            diskDir = getCacheFile(context, type);
        }
        return diskDir;
    }

    @androidx.annotation.Nullable
    public static File getCacheFile(Context context, String type) {
        File diskDir = null;
        if(TextUtils.isEmpty(type)) {
            return context.getCacheDir();
        }
        // The path returned by getFileStreamPath may not exist on disk yet.
        diskDir = context.getFileStreamPath(type);
        if (diskDir == null) {
            diskDir = context.getCacheDir();
        }
        return diskDir;
    }

    /**
     * 获取app内部files目录的一级包名目录
     */
    public static File getFilesDirRoot(Context context) {
        return getPackageRoot(context, context.getFilesDir());
    }

    public static @Nullable
    Uri getUriForFile(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return null;
        }
        Uri uriForFile;
        // On API 24 and up with target SDK 24 and up, file URIs shared with other apps are
        // refused, so a content URI from FileProvider is used; its authority must match a provider
        // declared as package name plus ".fileProvider".
        if (Build.VERSION.SDK_INT >= 24 && context.getApplicationInfo().targetSdkVersion >= 24) {
            uriForFile = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() +
                    ".fileProvider", file);
        } else {
            uriForFile = Uri.fromFile(file);
        }
        return uriForFile;
    }

    /**
     * Sums file lengths recursively; a directory that cannot be listed counts as 0.
     */
    public static long getSize(File file) {
        if (!fileExists(file)) {
            return 0;
        }
        long fileLength = 0;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return 0;
            }
            for (File f : files) {
                fileLength += getSize(f);
            }
        } else {
            fileLength = file.length();
        }
        return fileLength;
    }

    /**
     * 获取文件大小
     *
     * @param filePath 文件路径
     * @return 文件大小
     */
    public static long getFileLength(String filePath) {
        if(KeyUtil.isEmpty(filePath)) {
            return 0;
        }
        File file = new File(filePath);
        // A missing file gives 0, the same as an empty one.
        if (!file.exists()) {
            return 0;
        }
        return file.length();
    }

    /**
     * 换算单位
     * @param size 字节大小
     * @return 换算单位后的值
     */
    public static String formatSize(long size) {
        // Integer division truncates: 1536 gives "1K" and 5000000 gives "4M"; negative sizes fall
        // into the bytes branch.
        if (size < KB) {
            return size + UNIT_B;
        }else if(size < MB){
            return size / KB + UNIT_K;
        }else{
            return size / MB + UNIT_M;
        }

    }

    /**
     * 获取SDCard的目录路径功能
     */
    public static File getSdcardDir(Context context, String type){
        try {
            String dir = "";
            // Only a mounted card uses the public external path; otherwise getDir supplies a
            // private internal directory, which it creates. The external path is not created here,
            // and any exception gives null.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {//判断sdcard是否存在
                dir = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + File.separator + type;
            } else {
                dir = context.getDir(type, Context.MODE_PRIVATE).getAbsolutePath();
            }
            dir += File.separator;
            File file = new File(dir);
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isExternalStorageMounted() {

        boolean isExist = false;
        try {
            String state = Environment.getExternalStorageState();
            // Only MEDIA_MOUNTED counts, so read-only storage is treated as not mounted.
            if (state != null && state.equals(Environment.MEDIA_MOUNTED)) { //Environment.getExternalStorageState();返回的字串就是“mounted”
                isExist = true;
            }
        } catch (NullPointerException npe) {
            isExist = false;
        }

        return isExist;
    }

}

/*
 * Downloads an image from a URL into the app's cache directory and reports the local path through
 * a callback. downloadImage names the file after the MD5 of the URL and answers at once from that
 * file when it already exists. Otherwise it fetches the image on an AsyncTask, writing to a
 * temporary file that is renamed into place only after the whole body is saved. getImageCacheDir
 * picks the directory for both lookups and writes, so the two agree.
 */
package com.didi.onekeyshare.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.didi.global.merchant.foundation.utility.utils.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DownloadImageUtil {

    public interface DownLoadImageCallback {

        void onSuccess(String imageUrl, String path);

        void onFail();
    }

    /**
     * The cache shortcut calls back synchronously on the caller's thread, while a download reports
     * later through onPostExecute. With a null callback an existing file is not reused and the
     * image is fetched again.
     */
    public static void downloadImage(Context context, final String imageUrl, final DownLoadImageCallback callback) {
        String fileNameMd5 = Md5Utils.md5(imageUrl);
        final File file = new File(getImageCacheDir(context), fileNameMd5 + ".jpg");
        if (file.exists() && callback != null) {
            callback.onSuccess(imageUrl, file.getAbsolutePath());
            return;
        }
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                InputStream is = null;
                FileOutputStream fos = null;
                File tmp = null;
                try {
                    // Creating the temp file in the target's own directory keeps renameTo within
                    // one file system, and the final name appears only once the download is
                    // complete.
                    tmp = File.createTempFile(file.getName(), ".tmp", file.getParentFile());

                    URL url = new URL(params[0]);
                    is = url.openStream();
                    fos = new FileOutputStream(tmp);

                    int len = 0;
                    // Copies in 200 KB chunks until read returns -1 at end of stream.
                    byte[] buffer = new byte[200 * 1024];
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    // Closed before the rename so every byte is flushed to the temp file; the
                    // finally block closes it again, which does nothing for an already closed
                    // stream.
                    fos.close();
                    if (!tmp.renameTo(file)) {
                        throw new IOException("rename failed");
                    }
                    return file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Drop the incomplete file so it is not taken as a cached image later.
                    if (tmp != null) {
                        tmp.delete();
                    }
                    return null;
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }

                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void onPostExecute(String s) {
                if (callback != null) {
                    if (!TextUtils.isEmpty(s)) {
                        callback.onSuccess(imageUrl, s);
                    } else {
                        callback.onFail();
                    }
                }
            }
        }.execute(imageUrl);
    }

    /**
     * Uses the external cache when storage is mounted or built in, falls back to the internal
     * cache when that is still unavailable, and creates the directory when it is missing.
     */
    public static File getImageCacheDir(Context context) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cacheDir = context.getApplicationContext().getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getApplicationContext().getCacheDir();
        }

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }
}

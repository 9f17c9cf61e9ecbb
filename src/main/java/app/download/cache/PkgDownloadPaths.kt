/*
 * Resolves where downloaded packages live on disk. Finished packages go in a cache directory and
 * in-progress ones in a temp directory, each under app-specific external storage, with internal
 * files storage as the fallback. Each directory path is computed once and kept in the object, so
 * later calls ignore the context passed in. A package's path is type/key when type is set,
 * otherwise just key.
 */
package app.download.cache

import android.content.Context
import android.text.TextUtils
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean
import java.io.File

internal object PkgDownloadPaths {
    private var cacheDirPath: String = ""
    private var tempDirPath: String = ""

    fun getCacheDir(context: Context): String {
        if (TextUtils.isEmpty(cacheDirPath)) {
            val cacheDir = context.getExternalFilesDir("pkgdownload")
                    ?: File(context.filesDir, "pkgdownload")
            cacheDirPath = cacheDir.absolutePath
        }
        return cacheDirPath
    }

    fun getTempDir(context: Context): String {
        if (TextUtils.isEmpty(tempDirPath)) {
            val tempDir = context.getExternalFilesDir("pkgsdownload_temp")
                    ?: File(context.filesDir, "pkgsdownload_temp")
            tempDirPath = tempDir.absolutePath
        }
        return tempDirPath
    }

    fun getCacheFile(pkgPath: String): File {
        val cacheDir = getCacheDir(DownloadMgr.appContext)
        return File(cacheDir, pkgPath)
    }

    fun getTempFile(pkgPath: String): File {
        val tempDir = getTempDir(DownloadMgr.appContext)
        return File(tempDir, pkgPath)
    }

    /**
     * For example, type "font" and key "abc" give <cacheDir>/font/abc, while an empty type gives
     * <cacheDir>/abc.
     */
    fun getPkgFile(dataBean: UpdateBean.PkgsBean): File {
        return if (!TextUtils.isEmpty(dataBean.type)) {
            getCacheFile("${dataBean.type}${File.separator}${dataBean.key}")
        } else {
            getCacheFile(dataBean.key)
        }
    }

    fun getTempPkgFile(dataBean: UpdateBean.PkgsBean): File {
        return if (!TextUtils.isEmpty(dataBean.type)) {
            getTempFile("${dataBean.type}${File.separator}${dataBean.key}")
        } else {
            getTempFile(dataBean.key)
        }
    }

    /**
     * The zip lives inside the package's temp path, which is treated as a directory.
     */
    fun getPkgZipFile(pkgsBean: UpdateBean.PkgsBean): File {
        return File(getTempPkgFile(pkgsBean), "pkgs.zip")
    }
}

/*
 * Reports and clears disk usage for two app storage roots: the files directory and the external
 * cache root, both resolved from the bridge host's context. Each public method hands its work to
 * Dispatcher. onWorkThread does the file I/O and onMainThread delivers the result through the
 * nullable callback. Clearing empties each root but keeps the root itself, deleting children
 * depth-first.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.impl.app_file

import app.bridge.BridgeHost
import com.didi.nova.assembly.serial.Dispatcher
import com.didiglobal.flutter_merchant_foundation.unify.foundation.app_file.service.AppFileService
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.utils.FileUtils
import util.CollectionUtils
import java.io.File

class AppFileServiceImpl : AppFileService {

    override fun getDiskSize(result: AppFileService.Result<Long>?) {
        // Written by onWorkThread and read by onMainThread, so the reported value is the sum only
        // when the work phase has already run.
        var size = 0L
        Dispatcher.dispatch(object : Dispatcher.DispatchRunnable {
            override fun onMainThread() {
                result?.success(size)
            }

            override fun onWorkThread() {
                val filesDir = FileUtils.getFilesDirRoot(BridgeHost.getAppContext())
                val externalCacheDir = FileUtils.getExternalCacheRoot(BridgeHost.getAppContext())
                // A root that resolves to null counts as 0. For example, getSize giving 300 for
                // the files root with a null cache root yields 300.
                val filesDirSize = if (filesDir != null) FileUtils.getSize(filesDir) else 0L
                val externalCacheDirSize = if (externalCacheDir != null) FileUtils.getSize(externalCacheDir) else 0L
                size = filesDirSize + externalCacheDirSize
            }

        })
    }

    override fun clearDisk(result: AppFileService.Result<Boolean>?) {
        Dispatcher.dispatch(object : Dispatcher.DispatchRunnable {
            override fun onMainThread() {
                // Reports true unconditionally, because the return values of the individual
                // File.delete calls are never examined.
                result?.success(true)
            }

            override fun onWorkThread() {
                val filesDir = FileUtils.getFilesDirRoot(BridgeHost.getAppContext())
                val externalCacheDir = FileUtils.getExternalCacheRoot(BridgeHost.getAppContext())
                if (filesDir != null) clearDirectory(filesDir)
                if (externalCacheDir != null) clearDirectory(externalCacheDir)
            }
        })
    }

    private fun deleteRecursively(deletedFile: File) {
        // 先递归的删除其中的子目录和文件，如果是文件，直接删除
        if (deletedFile.isDirectory) {
            // Children go first because File.delete fails on a directory that still has entries.
            val childFiles = deletedFile.listFiles()
            if (!CollectionUtils.isEmpty(childFiles)) {
                for (childFile in childFiles!!) {
                    deleteRecursively(childFile)
                }
            }
        }
        // 删除自己
        deletedFile.delete()
    }

    private fun clearDirectory(dir: File) {
        // Deletes only the entries inside dir, so the root survives. A root holding a.txt and
        // sub/b.txt ends up as an empty directory.
        if (!dir.isDirectory) return
        val files = dir.listFiles()
        if (!CollectionUtils.isEmpty(files)) {
            for (f in files!!) {
                deleteRecursively(f)
            }
        }
    }
}

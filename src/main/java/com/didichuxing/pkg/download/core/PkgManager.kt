/*
 * Keeps one shared registry of downloaded resource packages and drives their install, rollback and
 * removal. Package descriptions enter through handlePkgData. addPkg picks a URL and hash, skips
 * URLs already in flight via downloadingUrls, and either reuses a verified local zip or passes the
 * job to DownloadService. handlePkgZip verifies and unzips into a temp directory, copies the
 * result into the cache directory, prunes unlisted files, and indexes the package in memory and
 * MmkvCache. restoreFromCache fills the maps from persisted data, and handlePkgZip clears its URL
 * from downloadingUrls on every exit so it can be requested again.
 */
package com.didichuxing.pkg.download.core

import android.os.SystemClock
import android.text.TextUtils
import track.TrackReporter
import cache.FileHashes
import app.download.cache.MmkvCache
import app.download.cache.PkgDownloadPaths
import com.didi.crossplatform.track.model.EngineItem.CommonIndicator
import com.didichuxing.pkg.download.adapter.MatchAdapter
import com.didichuxing.pkg.download.log.LogUtils
import com.didichuxing.pkg.download.pojo.ManifestBean
import com.didichuxing.pkg.download.pojo.UpdateBean.PkgsBean
import com.didichuxing.pkg.download.tools.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

internal class PkgManager {
    private val tag = "PkgManager"

    /**
     * Resource name to the package that owns it, for manifests with no config or matchType 0; when
     * two packages list the same resource, the last one indexed wins.
     */
    val resourcePkgs = ConcurrentHashMap<String, PkgsBean>()
    /**
     * Resource name to its manifest entry; kept in step with resourcePkgs, so every put and remove
     * on one is mirrored on the other.
     */
    val resourceManifests = ConcurrentHashMap<String, ManifestBean>()
    /**
     * Package key to its latest package bean; deletePkg uses the presence of a key here to decide
     * whether there is anything to delete.
     */
    val pkgsByKey = ConcurrentHashMap<String, PkgsBean>()

    /**
     * Handles manifests whose config has a nonzero matchType; it is set only by restoreFromCache,
     * so mappings added before that call are skipped by the null-safe calls.
     */
    var adapter: MatchAdapter? = null

    companion object {

        /**
         * One process-wide instance, created through SingletonHolder; the constructor is never
         * called elsewhere in this class.
         */
        val instance: PkgManager = SingletonHolder.holder
    }

    object SingletonHolder {
        val holder = PkgManager()
    }

    /**
     * 按 operate 处理资源包：add/revert/del
     */
    fun handlePkgData(pkgsBean: PkgsBean?) {
        // A bean without a key or type is rejected before any operate value is read, and operate
        // is compared exactly, so "Add" or "ADD" falls through to the invalid branch.
        if (pkgsBean != null && !TextUtils.isEmpty(pkgsBean.key) && !TextUtils.isEmpty(pkgsBean.type)) {
            if ("add" == pkgsBean.operate) {
                LogUtils.log("$tag handlePkgData:addPkg start")
                addPkg(pkgsBean)
            } else if ("revert" == pkgsBean.operate) {
                LogUtils.log("$tag handlePkgData:revertPkg start")
                revertPkg(pkgsBean)
            } else if ("del" == pkgsBean.operate) {
                LogUtils.log("$tag handlePkgData:deletePkg start")
                deletePkg(pkgsBean)
            } else {
                LogUtils.log("$tag handlePkgData:PkgsBean operate is invalid")
            }
        } else {
            LogUtils.log("$tag getUpdates:PkgsBean or pkg.key or pkg.type is null")
        }
    }


    /**
     * 恢复本地缓存的配置，并更新到内存的map里
     */
    fun restoreFromCache(): Boolean {
        // If the key-value store cannot start, the maps stay untouched and the adapter stays
        // unset, and the caller sees false.
        if (!MmkvCache.init()) {
            return false
        }
        val allPkgs = MmkvCache.getAllPkgs()
        // The adapter is fetched before loadAllConfig runs, so mappings with a nonzero matchType
        // reach it instead of being dropped.
        adapter = DownloadMgr.provider.getDownloadAdapter()
        loadAllConfig(allPkgs)
        return true
    }

    /**
     * URLs whose download or unpacking is in progress; the copy-on-write list gives safe iteration
     * for contains checks while other threads add and remove entries.
     */
    val downloadingUrls = CopyOnWriteArrayList<String>()

    /**
     * 下载单个资源包
     */
    private fun addPkg(pkg: PkgsBean, isDemand: Boolean = false) {
        // isDemand picks the source: true means a real package download that prefers the
        // incremental URL and falls back to the full downloadUrl, while false fetches the
        // configuration zip from pkg.url.
        try {
            //增量更新地址判断
            val incrementUrl = pkg.incrementUrl?.first
            val hash: String?
            val url: String? //（全量或增量）
            if (isDemand) {
                //增量更新地址判断
                if (!TextUtils.isEmpty(incrementUrl)) {
                    LogUtils.log("$tag addPkg增量下载开始")
                    hash = pkg.incrementUrl?.second
                    url = incrementUrl
                } else {
                    LogUtils.log("$tag addPkg全量下载开始")
                    hash = pkg.hash
                    LogUtils.log("$tag addPkg:Not INCREMENT删除本地离线包")
                    // A full download replaces the package, so the current files and index entries
                    // are dropped first; an incremental update keeps them because it patches on
                    // top.
                    deletePkg(pkg)
                    url = pkg.downloadUrl
                }
            } else {
                LogUtils.log("$tag addPkg配置文件下载开始")
                hash = pkg.hash
                url = pkg.url
            }

            if (TextUtils.isEmpty(url)) {
                LogUtils.log("$tag addPkg($isDemand) 下载失败: url is null")
                return
            }

            //重复请求，如果已经存在下载队列了
            if (downloadingUrls.contains(url)) {
                LogUtils.log("$tag addPkg($isDemand)重复的任务 $url")
                return
            }
            downloadingUrls.add(url!!)

            val pkgCacheDir = PkgDownloadPaths.getPkgFile(pkg)
            val pkgTempDir = PkgDownloadPaths.getTempPkgFile(pkg)
            val pkgZipFile = PkgDownloadPaths.getPkgZipFile(pkg)

            //如果本地zip文件已经存在，校验hash，不一致则视为脏数据
            if (pkgZipFile.exists()) {
                try {
                    // The hash comparison ignores case, so "ABC1" and "abc1" match; an empty local
                    // hash always counts as a mismatch.
                    val hash1 = FileHashes.readHash(pkgZipFile)
                    //valid
                    if (!TextUtils.isEmpty(hash1) && hash1.equals(hash, true)) {
                        LogUtils.log("$tag 模块已经下载成功：$pkg")
                        // A zip already on disk with the expected hash is unpacked straight away,
                        // with no network request; handlePkgZip then clears the URL from
                        // downloadingUrls.
                        handlePkgZip(pkgZipFile, pkg, pkgTempDir, pkgCacheDir, url, hash, isDemand)
                        return
                    } else {
                        //invalid hash
                        pkgZipFile.delete()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    LogUtils.log("$tag downloadPkgZip解压失败：$pkg", e)
                }

            }

            //避免多次解析时，里面的文件残留问题
            if (pkgTempDir.exists()) {
                try {
                    // Clearing the temp directory keeps leftovers of an earlier, interrupted
                    // unpack out of the new one; a failed delete is only logged, and mkdirs below
                    // then decides.
                    FileUtils.deleteDirectory(pkgTempDir)
                } catch (e: IOException) {
                    LogUtils.log("$tag addPkg($isDemand) deleteDirectory临时目录错误")
                }

            }
            // mkdirs returns false if the directory still exists, so a temp directory that could
            // not be deleted also aborts the download here.
            val mkdirs = pkgTempDir.mkdirs()
            if (!mkdirs) {
                LogUtils.log("$tag addPkg($isDemand):pkgTempDir mkdirs failed")
                downloadingUrls.remove(url)
                return
            }

            DownloadService.instance.downloadPkgZip(
                pkg,
                pkgZipFile,
                pkgTempDir,
                pkgCacheDir,
                url,
                hash,
                isDemand
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.log("$tag addPkg($isDemand) error!", e)
        }

    }

    /**
     * 回滚离线包
     */
    private fun revertPkg(pkg: PkgsBean) {
        // With isDemand left false, the rollback downloads the configuration zip from pkg.url
        // after the old files and index entries are gone, so nothing stale survives the revert.
        deletePkg(pkg)
        // 需要等所有本地文件删除后，再回滚
        addPkg(pkg)
    }

    /**
     * 清除所有资源包
     */
    fun clearAllPkgLocalCacheAndFile() {
        try {
            // Memory and the key-value store are cleared at once on the calling thread; only the
            // slower directory deletes run in the background.
            pkgsByKey.clear()
            resourcePkgs.clear()
            resourceManifests.clear()
            adapter?.clear()
            MmkvCache.clearAll()

            //子线程删除所有本地文件
            val executor = Executors.newSingleThreadExecutor()
            executor.execute {
                val mgr = DownloadMgr
                val tracker = if (mgr.enabled) TrackReporter.createTracker() else null
                try {
                    TrackReporter.start(tracker, CommonIndicator.DELETE_ALL_BUNDLE)
                    FileUtils.deleteDirectory(File(PkgDownloadPaths.getCacheDir(mgr.appContext)))
                    FileUtils.deleteDirectory(File(PkgDownloadPaths.getTempDir(mgr.appContext)))
                    TrackReporter.finish(tracker, CommonIndicator.DELETE_ALL_BUNDLE, true)
                    LogUtils.log("$tag clearAllPkgConfig成功")
                } catch (e: Exception) {
                    LogUtils.log("$tag clearAllPkgConfig清空文件失败", e)
                    TrackReporter.finish(tracker, CommonIndicator.DELETE_ALL_BUNDLE, false,
                        e.message ?: "", -29977)
                }
            }
            executor.shutdown()
        } catch (e: Exception) {
            LogUtils.log("$tag clearAllPkgConfig失败", e)
        }
    }

    /**
     *解压缩成功，并校验通过之后: UpdateBean.PkgsBean
     */
    private fun updatePkgConfig(pkgBean: PkgsBean) {
        try {
            // Maps are updated before the immediate-download check, so the package is already
            // indexed when downloadLanviDex runs.
            updateUrlToMap(pkgBean)
            // downloadNowIfNeeded relies on the maps updated just above, because downloadLanviDex
            // compares version with the localVersion that handlePkgZip set.
            downloadNowIfNeeded(pkgBean)
        } catch (e: Exception) {
            LogUtils.log("$tag updatePkgConfig失败", e)

        }

    }

    private fun downloadNowIfNeeded(pkgBean: PkgsBean) {
        LogUtils.log("$tag needToDownloadNow:" + pkgBean.downloadMode)
        // 201 表示立即下载
        if ("201" == pkgBean.downloadMode) {
            downloadLanviDex(pkgBean)
        }
    }

    /**
     * 更新内存map中的数据，并写入本地缓存
     */
    private fun updateUrlToMap(pkgBean: PkgsBean) {
        val manifests = pkgBean.manifest
        // Without a manifest or key nothing is indexed or persisted, so such a package can never
        // be found by resource name.
        if (null == manifests || TextUtils.isEmpty(pkgBean.key)) {
            return
        }
        val pkgsKey = pkgBean.key
        pkgsByKey.put(pkgsKey, pkgBean)
        for (manifest in manifests) {
            if (null == manifest || TextUtils.isEmpty(manifest.resource)) {
                continue
            }

            // Manifests with no config or matchType 0 go into the exact-name maps; any other
            // matchType is handed to the adapter and is never placed in resourcePkgs.
            if (null == manifest.config || manifest.config.matchType == 0) {
                resourcePkgs.put(manifest.resource, pkgBean)
                resourceManifests.put(manifest.resource, manifest)
            } else {
                adapter?.addMapping(pkgBean, manifest)
            }
        }
        // Persisting after the maps are filled means a later restoreFromCache rebuilds the same
        // index through loadAllConfig.
        MmkvCache.putPkg(pkgBean)

        LogUtils.log("$tag updateUrlToMap 更新成功 $pkgBean")
    }

    /**
     * 没有增量地址时删除本地离线包
     */
    private fun deleteIfNotIncremental(pkg: PkgsBean, incrementUrl: String?) {
        if (TextUtils.isEmpty(incrementUrl)) {
            LogUtils.log("$tag addPkg:Not INCREMENT删除本地离线包")
            deletePkg(pkg)
        }
    }

    /**
     * 解压zip包
     */
    private fun unzipPkg(
        pkg: PkgsBean, zipParentDir: File,
        zipFile: File, hash: String?
    ): Boolean {
        LogUtils.log("$tag 模块开始解压：$pkg")
        val tracker =
            if (DownloadMgr.enabled) TrackReporter.createTracker(pkg.key, pkg.version) else null
        tracker?.start(
            CommonIndicator.UNZIP_BUNDLE,
            TrackReporter.typeOf(pkg.type))

        var result: Pair<Boolean, String> = Pair(false, "")
        try {
            // The hash is checked again right before unpacking, because the zip may have changed
            // on disk after the download or after addPkg's check.
            val localHash = FileHashes.readHash(zipFile)
            //如果本地文件hash 和md5相等，是有效资源
            if (TextUtils.isEmpty(localHash) || !localHash.equals(hash, true)) {
                val message =
                    "$tag 本地文件被篡改失效hash:$hash,localHash:$localHash，直接删除"
                LogUtils.log(message)
                tracker?.finish(
                    CommonIndicator.UNZIP_BUNDLE,
                    false,
                    message, -19977,
                    TrackReporter.typeOf(pkg.type))

                // Only the zip is deleted here; result stays false, so the target directory is
                // cleared below as well.
                zipFile.delete()
            } else {
                // FileUtils.unzip returns a success flag and a message, and both are passed on to
                // the tracker unchanged.
                result = FileUtils.unzip(zipFile, zipParentDir)
                tracker?.finish(
                    CommonIndicator.UNZIP_BUNDLE,
                    result.first,
                    result.second,
                    if (result.first) 0 else -19977,
                    TrackReporter.typeOf(pkg.type)
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtils.log("$tag 模块下载失败： 解压异常", e)
            tracker?.finish(
                CommonIndicator.UNZIP_BUNDLE, false,
                e.message, -19977,
                TrackReporter.typeOf(pkg.type))

        }

        // Any failure, whether a hash mismatch, an unzip error or an exception, clears the
        // half-filled target directory and returns false to handlePkgZip.
        if (!result.first) {
            LogUtils.log("$tag  模块解压失败:$pkg")
            try {
                FileUtils.clearDirectory(zipParentDir)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }
        return true
    }

    /**
     * 将临时目录重命名为模块目录
     */
    private fun copyFullPkg(pkgCacheDir: File, pkgTempDir: File, pkgBean: PkgsBean): Boolean {
        val start = SystemClock.elapsedRealtime()
        LogUtils.log("$tag copyFullPkg开始")
        if (pkgCacheDir.parentFile != null) {
            if (!pkgCacheDir.parentFile!!.exists()) {
                if (!pkgCacheDir.parentFile!!.mkdirs()) {
                    LogUtils.log("$tag copyFullPkg 创建移至的目录失败")
                    return false
                }
            }
        }
        // The old module directory is removed first because File.renameTo does not overwrite an
        // existing, non-empty target; if this delete fails, the rename below is likely to fail
        // too.
        if (pkgCacheDir.exists()) {
            try {
                FileUtils.deleteDirectory(pkgCacheDir)
            } catch (e: IOException) {
                LogUtils.log("$tag copyFullPkg deleteDirectory模块文件夹失败", e)
            }
        }
        var renamed: Boolean
        var message: String?
        try {
            // renameTo reports most failures by returning false, not by throwing, so the
            // empty-message case below gets a fixed text.
            renamed = pkgTempDir.renameTo(pkgCacheDir)
            message = null
        } catch (e: Exception) {
            e.printStackTrace()
            message = e.message
            renamed = false
        }
        if (!renamed) {
            if (TextUtils.isEmpty(message)) {
                message = "$tag copyFullPkg 重命名旧的模块文件夹失败"
            }
            if (DownloadMgr.enabled)
                TrackReporter.createTracker(pkgBean.key, pkgBean.version)
                    .reportError(
                        "error_io_zip", (-49977).toString()
                        , message, null
                    )
            LogUtils.log(message!!)
            return false
        }
        LogUtils.log(
            "$tag copyFullPkg copy 完成,耗时:" + (SystemClock.elapsedRealtime() - start) + " ms"
        )
        return true
    }

    /**
     *通过key删除本地离线包
     */
    fun deletePkg(pkg: PkgsBean) {
        val tracker =
            if (DownloadMgr.enabled) TrackReporter.createTracker(pkg.key, pkg.version) else null
        try {
            // An empty key returns at once; the finally-less try means no tracker event is sent in
            // that case.
            if (TextUtils.isEmpty(pkg.key)) {
                return
            }
            // Removing from pkgsByKey first makes the call a no-op for unknown keys: no directory
            // delete, no tracker start, only the log line with null.
            val pkgsBean = pkgsByKey.remove(pkg.key)
            if (pkgsBean != null) {
                tracker?.start(
                    CommonIndicator.DELETE_BUNDLE,
                    TrackReporter.typeOf(pkg.type))

                val file = PkgDownloadPaths.getPkgFile(pkg)
                FileUtils.deleteDirectory(file)

                val pkgsKey = pkgsBean.key

                // Entries are matched by owning package key, which also catches resources indexed
                // under an older manifest of the same package that the stored bean no longer
                // lists.
                val resourceIterator = resourcePkgs.entries.iterator()
                while (resourceIterator.hasNext()) {
                    val entry = resourceIterator.next()
                    val resource = entry.key
                    val pkgsBean1 = entry.value
                    if (pkgsBean1.key.equals(pkgsKey)) {
                        resourcePkgs.remove(resource)
                        resourceManifests.remove(resource)
                    }
                }

                // A second pass over the stored manifest also drops adapter mappings, which the
                // map scan above cannot reach.
                val manifests = pkgsBean.manifest
                if (null != manifests) {
                    for (manifest in manifests) {
                        if (TextUtils.isEmpty(manifest.resource)) {
                            continue
                        }
                        resourcePkgs.remove(manifest.resource)
                        resourceManifests.remove(manifest.resource)
                        adapter?.removeManifest(manifest)
                    }
                }
                MmkvCache.removePkg(pkgsBean)
                tracker?.finish(
                    CommonIndicator.DELETE_BUNDLE,
                    true,
                    "",
                    0,
                    TrackReporter.typeOf(pkg.type)
                )
            }
            LogUtils.log("$tag deletePkg 成功:$pkgsBean")
        } catch (e: Exception) {
            LogUtils.log("$tag deletePkg失败", e)
            tracker?.finish(
                CommonIndicator.DELETE_BUNDLE, false,
                e.message ?: "", -29977,
                TrackReporter.typeOf(pkg.type)
            )
        }

    }

    /**
     * 处理下载完成的zip包
     */
    fun handlePkgZip(
        pkgZipFile: File?,
        pkg: PkgsBean,
        pkgTempDir: File,
        pkgCacheDir: File,
        downloadUrl: String,
        hash: String?,
        isDemand: Boolean = false
    ) {
        try {
            if (pkgZipFile == null) {
                LogUtils.log("$tag handlePkgZip pkgZipFile is null")
                downloadingUrls.remove(downloadUrl)
                return
            }

            //校验 解压缩... 成功后，走真正的: 更新缓存文件操作
            if (!unzipPkg(pkg, pkgTempDir, pkgZipFile, hash)) {
                LogUtils.log("$tag handlePkgZip unzipPkg failed")
                downloadingUrls.remove(downloadUrl)
                return
            }

            //该包是否存在具体的资源文件
            val isFileExistsRes = hasPkgFiles(pkgTempDir)
            LogUtils.log("$tag  handlePkgZip isFileExistsRes:$isFileExistsRes")

            var mInfo: PkgsBean? = pkg
            // If the zip carries its own config, the parsed bean replaces pkg; otherwise the
            // incoming pkg is used as it is.
            val config = PkgConfigHelper.instance.readConfig(pkgTempDir)
            if (!TextUtils.isEmpty(config)) {
                mInfo = PkgConfigHelper.instance.parsePkgBean(config!!)
            }

            //配置文件解析失败或没有 manifest
            if (mInfo == null || mInfo.manifest == null || mInfo.manifest?.isEmpty() == true) {
                downloadingUrls.remove(downloadUrl)
                LogUtils.log("$tag  handlePkgZip:pkgBean配置文件为null！")
                return
            }

            val start = SystemClock.elapsedRealtime()
            try {
                // Files are copied on top of the existing cache directory rather than replacing
                // it, which lets an incremental zip add to the files already there;
                // mergePkgConfig2 later removes what the manifest no longer lists.
                FileUtils.copyRecursively(pkgTempDir, pkgCacheDir)

                // Only a zip with real resource files marks the package as current. A config-only
                // zip keeps the previous localVersion, from memory first and then from pkg. This
                // way downloadLanviDex still sees version != localVersion.
                if (isFileExistsRes) {
                    mInfo.localVersion = mInfo.version
                } else {
                    //不含资源文件时，沿用内存中或原来的 localVersion
                    val pkgBean = pkgsByKey[pkg.key]
                    val localVersion: String?
                    if (pkgBean != null && pkgBean.localVersion != null) {
                        localVersion = pkgBean.localVersion
                    } else {
                        localVersion = pkg.localVersion
                    }
                    mInfo.localVersion = localVersion
                }
                LogUtils.log("$tag  handlePkgZip copyFiles($isDemand)成功：$pkg")

            } catch (e: Exception) {
                LogUtils.log("$tag  handlePkgZip copyFiles($isDemand)失败", e)
                if (DownloadMgr.enabled)
                    TrackReporter.createTracker(mInfo.key, mInfo.version)
                    .reportError(
                        "error_io_zip", (-49977).toString()
                        , e.message, null
                    )
                downloadingUrls.remove(downloadUrl)
                return
            }

            try {
                //清理临时目录
                FileUtils.deleteDirectory(pkgTempDir)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val result = mergePkgConfig2(pkgCacheDir, mInfo, isDemand)
            // A failed prune is reported but does not stop indexing, so the package stays usable
            // with extra files left on disk.
            if (!result.first) {
                LogUtils.log("$tag  handlePkgZip mergePkgConfig($isDemand)失败：$pkg")
                //删除多余资源失败就上报
                if (DownloadMgr.enabled)
                    TrackReporter.createTracker(mInfo.key, mInfo.version)
                        .reportError(
                            "error_merge_zip", (-59977).toString()
                            , result.second, null
                        )
            }
            LogUtils.log(
                "$tag  handlePkgZip mergePkgConfig($isDemand) $pkg 耗时：" + (SystemClock
                    .elapsedRealtime() - start) + " ms"
            )

            // Indexing and persisting happen only after the files are in place, so lookups never
            // point at a package that is still being copied.
            updatePkgConfig(mInfo)

        } catch (e: Exception) {
            LogUtils.log("$tag  handlePkgZip解析配置失败($isDemand):$pkg", e)
        }

        downloadingUrls.remove(downloadUrl)
    }

    /**
     * 文件夹中是否有资源文件
     */
    private fun hasPkgFiles(pkgTempDir: File): Boolean {
        try {
            // list() returns null when the path is not a readable directory, which counts as
            // having no resource files.
            val list = pkgTempDir.list()
            if (list != null) {
                for (name in list) {
                    // Names are compared ignoring case; for example ["offline_pkg.conf",
                    // "pkgs.zip"] gives false, and adding "index.html" gives true.
                    if (("pkgs.zip".equals(name, true)) || ("__MACOSX".equals(name, true))
                        || ("offline_pkg.conf".equals(name, true))
                    ) {
                        // 是
                        continue
                    } else {
                        // 不是 (只要有一个是的话就是 true)
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return false
    }


    internal fun downloadLanviDex(key: String) {
        // Lookup tries the key as a package key, then as an exact resource name, then through the
        // adapter, so one string can address a package in any of the three ways.
        var pkgsBean: PkgsBean? = pkgsByKey[key]
        if (null == pkgsBean) {
            pkgsBean = resourcePkgs[key]
        }
        if (pkgsBean == null) {
            pkgsBean = adapter?.findPkg(key)
        }
        if (null == pkgsBean) {
            LogUtils.log("$tag downloadOfflinePkg失败,pkgsBean is null:$key")
            return
        }
        LogUtils.log("$tag downloadOfflinePkg开始:$key")
        downloadLanviDex(pkgsBean)
    }

    /**
     * 按需下载资源包，如果是最新的资源包，则不进行下载:PkgsBean
     */
    fun downloadLanviDex(pkgsBean: PkgsBean) {
        // Kotlin != compares the strings' content, and a null localVersion never equals a set
        // version, so a package never installed with resources is always downloaded, for example
        // version "3" against localVersion null.
        if (pkgsBean.version != pkgsBean.localVersion) {
            LogUtils.log("$tag onDemandDownloadPkg开始:" + pkgsBean)
            this.addPkg(pkgsBean, true)
        } else {
            LogUtils.log("$tag downloadLanviDex The current resource pack is already up to date:$pkgsBean")
        }

    }

    /**
     * 加载全部缓存配置到内存map
     */
    fun loadAllConfig(allPkgs: HashMap<String, PkgsBean>?) {
        if (allPkgs == null) {
            return
        }
        try {
            // All beans are indexed by key even when their manifests are empty, so deletePkg and
            // downloadLanviDex can still find them by key.
            pkgsByKey.putAll(allPkgs)
            for (entry in allPkgs.entries) {
                val manifests = entry.value.manifest
                if (manifests == null) {
                    continue
                }
                for (manifest in manifests) {
                    if (null != manifest && !TextUtils.isEmpty(manifest.resource)) {
                        // Uses the same split as updateUrlToMap, so a restored index matches the
                        // one built when the package was installed.
                        if (manifest.config == null || manifest.config.matchType == 0) {
                            resourcePkgs.put(manifest.resource, entry.value)
                            resourceManifests.put(manifest.resource, manifest)
                        } else {
                            adapter?.addMapping(entry.value, manifest)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.log("$tag loadAllConfig失败：", e)
        }

    }

    /**
     * 删除本地目录中不在配置文件pkgsBean里的资源
     */
    private fun mergePkgConfig2(pkgCacheDir: File, pkgBean: PkgsBean, isDemand: Boolean = false): Pair<Boolean, String?> {
        try {
            val localCacheSet = HashSet<String>()
            // Kept paths are absolute: cache directory /c/pkgA with targets "index.html" and
            // "js/a.js" keeps /c/pkgA/index.html and /c/pkgA/js/a.js, and deleteFilesNotIn removes
            // everything else.
            val baseDir = pkgCacheDir.absolutePath
            // pkgBean.manifest is read without a null check; handlePkgZip only calls this after
            // rejecting null or empty manifests.
            for (manifest in pkgBean.manifest) {
                localCacheSet.add(baseDir + File.separator + manifest.target)
            }
            FileUtils.deleteFilesNotIn(pkgCacheDir, localCacheSet)
        } catch (e: Exception) {
            // Errors are returned as a message, not thrown, so handlePkgZip can report them and
            // still index the package.
            return Pair(
                false, "$tag mergePkgConfig($isDemand) 删除多余资源失败：${e.message}"
            )
        }

        return Pair(true, null)
    }

    /**
     * 校验资源是否存在
     */
    fun hasResource(resource: String): Boolean {
        // Existence is decided by PkgConfigHelper finding a file, with false as its second
        // argument, so no stream is opened and nothing is read here.
        return PkgConfigHelper.instance.getPkgFile(resource,false) != null
    }

    /**
     * 打开资源包中的资源对应的文件流
     */
    fun openResourceStream(resource: String): InputStream? {
        // Returns null both when no file is found and when opening it fails; a non-null stream
        // belongs to the caller, who must close it.
        val cache: File = PkgConfigHelper.instance.getPkgFile(resource) ?: return null
        try {
            return FileInputStream(cache)
        } catch (e: Exception) {
        }

        return null
    }

    /**
     *获取资源文件的绝对路径
     */
    fun getResourcePath(resource: String): String? {
        // Gives null under the same conditions as openResourceStream's lookup, so callers can use
        // a null result as "not available".
        return PkgConfigHelper.instance.getPkgFile(resource)?.absolutePath
    }

}

/*
 * Resolves a resource name to its downloaded offline-package file and parses package and update
 * JSON into beans handed to PkgManager. Lookups read PkgManager's in-memory resourcePkgs and
 * resourceManifests maps first and fall back to the adapter only where the code allows. getPkgFile
 * opens a BUNDLE_HIT tracker when reporting is on and finishes it once on every return path, with
 * a failure code or success. A missing or outdated file also triggers a new download through
 * reportError. The config helpers work on the file "offline_pkg.conf" inside the directory passed
 * in.
 */
package com.didichuxing.pkg.download.core

import android.text.TextUtils
import com.didi.crossplatform.track.model.EngineItem
import com.didichuxing.pkg.download.log.LogUtils
import com.didichuxing.pkg.download.pojo.ManifestBean
import com.didichuxing.pkg.download.pojo.UpdateBean
import com.didichuxing.pkg.download.pojo.UpdateResponse
import com.didichuxing.pkg.download.tools.FileUtils
import com.google.gson.GsonBuilder
import app.download.cache.PkgDownloadPaths
import track.TrackReporter
import track.Tracker
import java.io.File
import java.io.IOException

class PkgConfigHelper {

    private val tag: String = "PkgConfigHelper"

    companion object {

        /**
         * Lazily created singleton; the nested holder object is initialised on first access.
         */
        val instance: PkgConfigHelper
            get() = SingletonHolder.holder
    }

    internal fun getConfigFile(configDir: File): File {
        return File(configDir, "offline_pkg.conf")
    }

    /**
     * With the default preciseSearch only the in-memory map is consulted; passing false adds the
     * adapter as a fallback when the map has no entry.
     */
    fun findPkgBean(resource: String, preciseSearch: Boolean = true): UpdateBean.PkgsBean? {
        var pkgBean: UpdateBean.PkgsBean? =
            PkgManager.instance.resourcePkgs.get(resource)
        if (!preciseSearch && pkgBean == null) {
            pkgBean = PkgManager.instance.adapter?.findPkg(resource)
        }
        return pkgBean
    }

    /**
     * Returns the package's target file only when the package bean and manifest are both found,
     * the manifest has a non-empty target, the file exists and localVersion equals version; every
     * other case returns null. With isReport false or DownloadMgr disabled, track stays null and
     * the tracker calls are skipped.
     */
    fun getPkgFile(resource: String, isReport: Boolean = true): File? {
        var pkgsBean: UpdateBean.PkgsBean? = PkgManager.instance.resourcePkgs[resource]
        var track: Tracker?
        val pkgManifest: ManifestBean?

        if (pkgsBean == null) {
            // The adapter fallback runs only when the in-memory map has no entry for the resource.
            pkgsBean = PkgManager.instance.adapter?.findPkg(resource)
            if (pkgsBean == null) {
                //包不存在
                track =
                    if (isReport && DownloadMgr.enabled) TrackReporter.createTracker(
                        null,
                        null,
                        resource
                    ) else null
                track?.start(
                    EngineItem.CommonIndicator.BUNDLE_HIT,
                    TrackReporter.typeOf(null)
                )
                val reason = "$tag getPkgFileFromDir pkg is null。$resource"
                LogUtils.log(reason)
                track?.finish(
                    EngineItem.CommonIndicator.BUNDLE_HIT,
                    false,
                    reason,
                    -39977,
                    TrackReporter.typeOf(null)
                )
                return null
            } else {
                track =
                    if (isReport && DownloadMgr.enabled) TrackReporter.createTracker(
                        pkgsBean.key,
                        pkgsBean.version,
                        resource
                    ) else null
                track?.start(
                    EngineItem.CommonIndicator.BUNDLE_HIT,
                    TrackReporter.typeOf(pkgsBean.type)
                )
                // A bean found through the adapter also takes its manifest from the adapter, so
                // the manifest matches the bean's source.
                pkgManifest = PkgManager.instance.adapter?.findManifest(resource)
            }
        } else {
            track =
                if (isReport && DownloadMgr.enabled) TrackReporter.createTracker(
                    pkgsBean.key,
                    pkgsBean.version,
                    resource
                ) else null
            track?.start(
                EngineItem.CommonIndicator.BUNDLE_HIT,
                TrackReporter.typeOf(pkgsBean.type)
            )
            // A bean found in the map uses the precise manifest lookup, which reads only the
            // in-memory map and never the adapter.
            pkgManifest = findManifest(resource)
        }

        if (pkgManifest == null) {
            //配置文件不存在
            var reason = "$tag getPkgFileFromDir pkgManifest is null。$resource"
            LogUtils.log(reason)
            track?.finish(
                EngineItem.CommonIndicator.BUNDLE_HIT,
                false,
                reason,
                -39977,
                TrackReporter.typeOf(pkgsBean.type)
            )
            return null
        }

        if (TextUtils.isEmpty(pkgManifest.target)) {
            var reason = "$tag getPkgFileFromDir pkgManifest.target is null。$resource"
            LogUtils.log(reason)
            track?.finish(
                EngineItem.CommonIndicator.BUNDLE_HIT,
                false,
                reason,
                -39977,
                TrackReporter.typeOf(pkgsBean.type)
            )
            return null
        }

        // The file is resolved as the manifest target under the package's download directory.
        val pkgDir = PkgDownloadPaths.getPkgFile(pkgsBean)
        var file = File(pkgDir, pkgManifest.target)
        // For example, with the file present but localVersion behind version, the stale branch
        // reports -39978; with no file it reports -39979. Both branches ask for a new download.
        if (!file.exists() || pkgsBean.localVersion != pkgsBean.version) {
            if (file.exists()) {
                reportError(
                    track,
                    "$tag getPkgFileFromDir offline-pkg local version is not the latest version。$resource",
                    pkgsBean,
                    -39978
                )
            } else {
                reportError(
                    track,
                    "$tag getPkgFileFromDir offline-pkg is not exists。$resource",
                    pkgsBean,
                    -39979
                )
            }
            return null
        } else {
            // Success is reported with code 0 and an empty message.
            track?.finish(
                EngineItem.CommonIndicator.BUNDLE_HIT,
                true,
                "",
                0,
                TrackReporter.typeOf(pkgsBean.type)
            )
            LogUtils.log("$tag getPkgFileFromDir $resource,成功。path:${file.absolutePath}")
            return file
        }

    }

    fun findManifest(resource: String, preciseSearch: Boolean = true): ManifestBean? {
        var mainfestBean: ManifestBean? =
            PkgManager.instance.resourceManifests[resource]
        if (!preciseSearch && mainfestBean == null) {
            mainfestBean = PkgManager.instance.adapter?.findManifest(resource)
        }
        return mainfestBean
    }

    /**
     * Finishes the tracker with the failure, logs it, and then asks PkgManager to download the
     * package again.
     */
    private fun reportError(
        track: Tracker?,
        errorMsg: String,
        pkgsBean: UpdateBean.PkgsBean,
        errorCode: Int
    ) {
        track?.finish(
            EngineItem.CommonIndicator.BUNDLE_HIT,
            false,
            errorMsg,
            errorCode,
            TrackReporter.typeOf(pkgsBean.type)
        )
        LogUtils.log(errorMsg)
        PkgManager.instance.downloadLanviDex(pkgsBean)
    }

    /**
     * Returns null on any parse exception; the exception is logged.
     */
    fun parsePkgBean(json: String): UpdateBean.PkgsBean? {
        try {
            val gson = GsonBuilder().create()
            return gson.fromJson(json, UpdateBean.PkgsBean::class.java)
        } catch (e: Exception) {
            LogUtils.log("$tag  parseManifestFromJsonStr解析错误:", e)
        }

        return null
    }

    /**
     * Reads the update response, closes the UPDATE_CONFIG tracker and passes each package bean to
     * PkgManager.handlePkgData in order. Exceptions are logged and not rethrown.
     */
    fun parseUpdates(track: Tracker?, responseString: String) {
        try {
            val gson = GsonBuilder().create()
            val updateResponse = gson.fromJson(responseString, UpdateResponse::class.java)
            // A nonzero errno means the server rejected the request, so the tracker is finished
            // with the server's errmsg and errno and no packages are handled.
            if (updateResponse.errno != 0) {
                val logMsg = "$tag getUpdates:" + updateResponse.errmsg
                LogUtils.log(logMsg)
                TrackReporter.finish(
                    track,
                    EngineItem.CommonIndicator.UPDATE_CONFIG,
                    false,
                    updateResponse.errmsg,
                    updateResponse.errno
                )
                return
            }
            // Success is recorded before the data checks, so a response with null data or an empty
            // pkgs list still counts as a successful config update.
            TrackReporter.finish(track, EngineItem.CommonIndicator.UPDATE_CONFIG, true)
            val data = updateResponse.data
            if (data == null) {
                LogUtils.log("$tag getUpdates:data is null")
                return
            }
            if (data.pkgs == null || data.pkgs.size <= 0) {
                LogUtils.log("$tag getUpdates:data.pkgs is null")
                return
            }

            for (bean in data.pkgs) {
                PkgManager.instance.handlePkgData(bean)
            }
        } catch (e: Exception) {
            LogUtils.log("$tag  getUpdates解析错误:", e)
        }

    }

    /**
     * Returns an empty string when the config file is absent; read failures propagate as
     * IOException.
     */
    @Throws(IOException::class)
    internal fun readConfig(configDir: File): String {
        val configFile = File(configDir, "offline_pkg.conf")
        if (!configFile.exists()) {
            LogUtils.log("$tag readConfigFromDir configFile is not exist: ${configFile.absolutePath}")
            return ""
        }

        return FileUtils.readFileUtf8(configFile)
    }

    /**
     * Returns false when the file could not be deleted, which includes the case where it does not
     * exist.
     */
    fun deleteConfig(configDir: File): Boolean {
        val configFile = getConfigFile(configDir)
        return configFile.delete()
    }

    private object SingletonHolder {
        val holder: PkgConfigHelper = PkgConfigHelper()
    }
}

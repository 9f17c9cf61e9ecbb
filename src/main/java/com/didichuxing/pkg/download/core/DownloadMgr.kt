/*
 * Gives the package-download SDK its public entry points as a singleton. init loads a
 * PkgConfigProvider through ServiceLoader, builds PkgConfig, and restores cached packages through
 * PkgManager. Only when that succeeds does it set initialized, after which the query and update
 * methods forward to PkgManager, PkgConfigHelper or the DownloadHandler. Every public method
 * except init, openDebugActivity and isMainThread checks initialized first, and most also return
 * early when debugForceClose is set, giving null, false or nothing. Update messages and polling
 * start through startHandlerTasks, which init calls when pollNow is true.
 */
package com.didichuxing.pkg.download.core

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import com.didi.crossplatform.track.model.EngineItem
import com.didichuxing.foundation.spi.ServiceLoader
import com.didichuxing.pkg.download.debug.DebugProperties
import com.didichuxing.pkg.download.error.SDKInitException
import com.didichuxing.pkg.download.log.LogUtils
import com.didichuxing.pkg.download.pojo.ManifestBean
import com.didichuxing.pkg.download.pojo.UpdateBean
import track.TrackReporter
import app.lanvidex.PkgConfig
import app.lanvidex.PkgConfigProvider
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

object DownloadMgr {
    lateinit var provider: PkgConfigProvider
    internal lateinit var pkgConfig: PkgConfig
    lateinit var appContext: Application

    /**
     * Built on first access, and every access sits behind the initialized check.
     */
    private val downloadHandler: DownloadHandler by lazy { DownloadHandler() }

    /**
     * Volatile so a read on another thread sees the value written at the end of the synchronized
     * init. It becomes true only after a successful cache restore.
     */
    @Volatile
    private var initialized = false
    /**
     * Set from provider.isPollEnable() in init, and it also decides whether a TrackReporter
     * tracker is created for measuring init.
     */
    var enabled = true
    /**
     * Set when DebugProperties.debugOpenFlag is 2 at init. In that case init returns before
     * setting initialized, so every guarded call returns early.
     */
    private var debugForceClose = false
    private const val TAG = "DownloadMgr"

    fun startHandlerTasks() {
        if (!initialized) {
            LogUtils.log("DownloadMgr You should call init() first!")
            return
        }
        if (debugForceClose) {
            return
        }
        downloadHandler.sendInit()
        // A null pollEnable counts as enabled, so polling is skipped only when the value is
        // explicitly false.
        if (pkgConfig.pollEnable == null || pkgConfig.pollEnable == true) {
            downloadHandler.schedulePoll()
        }
    }

    fun getPkgBeans(): ConcurrentHashMap<String, UpdateBean.PkgsBean>? {
        if (!initialized) {
            LogUtils.log("DownloadMgr You should call init() first!")
            return null
        }
        if (debugForceClose) {
            return null
        }
        return PkgManager.instance.pkgsByKey
    }

    fun requestUpdate(force: Boolean = false) {
        if (!initialized) {
            LogUtils.log("DownloadMgr You should call init() first!")
            return
        }
        if (debugForceClose) {
            return
        }
        // Sent as the net_switch event, with force carried to getUpdates through arg1 = 1.
        downloadHandler.sendNetSwitch(force)
    }

    fun refresh() {
        if (!initialized) {
            LogUtils.log("DownloadMgr You should call init() first!")
            return
        }
        if (debugForceClose) {
            return
        }
        PkgManager.instance.clearAllPkgLocalCacheAndFile()
    }

    fun updatePkg(pkgBean: UpdateBean.PkgsBean) {
        if (!initialized) {
            LogUtils.log("DownloadMgr You should call init() first!")
            return
        }
        if (debugForceClose) {
            return
        }
        PkgManager.instance.deletePkg(pkgBean)
    }

    fun openDebugActivity(context: Context) {
        try {
            // The activity class is looked up by name at runtime. If it is absent, the resulting
            // exception lands in the catch and is only logged.
            val activityClass = Class.forName("com.didichuxing.pkg.debug.DebugActivity")
            val intent = Intent(context, activityClass)
            // NEW_TASK lets a non-Activity context start it. CLEAR_TOP closes any activities above
            // an existing instance instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace();
            LogUtils.log("DownloadMgr  debug失败,", e)
        }
    }

    fun clearPkg(key: String) {
        if (!initialized) {
            LogUtils.log("DownloadMgr You should call init() first!")
            return
        }
        if (debugForceClose) {
            return
        }
        // A key with no known package is ignored.
        PkgManager.instance.pkgsByKey[key]?.let { PkgManager.instance.deletePkg(it) }
    }

    fun isPkgAvailable(resource: String): Boolean {
        if (!initialized) {
            LogUtils.log("DownloadMgr You should call init() first!")
            return false
        }
        if (debugForceClose) {
            return false
        }
        return PkgManager.instance.hasResource(resource)
    }

    fun getPkgExtra(resource: String): Map<String, String>? {
        if (!initialized) {
            LogUtils.log("DownloadMgr You should call init() first!")
            return null
        }
        if (debugForceClose) {
            return null
        }
        val pkg = PkgManager.instance.resourcePkgs[resource]
        return pkg?.extra
    }

    fun getPkgKey(resource: String): String? {
        if (!initialized) {
            LogUtils.log("DownloadMgr You should call init() first!")
            return null
        }
        if (debugForceClose) {
            return null
        }
        return PkgConfigHelper.instance.findPkgBean(resource, false)?.key
    }

    fun getPkgLocalVersion(resource: String): String? {
        if (!initialized) {
            LogUtils.log("DownloadMgr You should call init() first!")
            return null
        }
        if (debugForceClose) {
            return null
        }
        return PkgConfigHelper.instance.findPkgBean(resource, false)?.localVersion
    }

    fun getManifest(resource: String): ManifestBean? {
        if (!initialized) {
            LogUtils.log("DownloadMgr You should call init() first!")
            return null
        }
        return PkgConfigHelper.instance.findManifest(resource)
    }

    fun getOfflineStream(resource: String): InputStream? {
        if (!initialized) {
            LogUtils.log("DownloadMgr You should call init() first!")
            return null
        }
        // Returning null here is how remote mode works: no offline stream is given even when the
        // package is present locally.
        if (DebugProperties.remoteMode) {
            LogUtils.log("DownloadMgr getPkgOffline Force the use of remote resources")
            return null
        }
        if (debugForceClose) {
            return null
        }
        return PkgManager.instance.openResourceStream(resource)
    }

    fun getOfflinePath(resource: String): String? {
        if (!initialized) {
            LogUtils.log("DownloadMgr You should call init() first!")
            return null
        }
        if (DebugProperties.remoteMode) {
            LogUtils.log("DownloadMgr getPkgOfflinePath Force the use of remote resources")
            return null
        }
        if (debugForceClose) {
            return null
        }
        return PkgManager.instance.getResourcePath(resource)
    }

    /**
     * Synchronized so concurrent calls run one at a time. After a successful run, later calls
     * return at once. After a failed restore or a force close, initialized stays false, so a later
     * call runs the whole sequence again.
     */
    @Synchronized
    @Throws(SDKInitException::class)
    fun init(pollNow: Boolean = true) {
        if (initialized) {
            return
        }
        provider = ServiceLoader.load(PkgConfigProvider::class.java).get()
        // An xenv value and an Application are both required. If either is missing,
        // SDKInitException is thrown before pkgConfig and appContext are set.
        if (TextUtils.isEmpty(provider.getXenv()) || provider.getApplication() == null) {
            throw SDKInitException("You should implement PkgConfigProvider getApplication And getXenv")
        }
        LogUtils.setLoggerOrDefault(provider.getLogger())
        pkgConfig = PkgConfig(provider.getXenv(), provider.getCityId(), provider.getToken()
            , provider.getPollInterval(), provider.isPollEnable())
        appContext = provider.getApplication()!!
        enabled = provider.isPollEnable()
        // With polling disabled no tracker is created, and null is passed to the TrackReporter
        // calls.
        val reporter = if (enabled) TrackReporter.createTracker() else null
        // Start time for the init duration logged below.
        val t = SystemClock.elapsedRealtime()
        TrackReporter.start(reporter, EngineItem.CommonIndicator.ENGINE_INIT)
        // The cache restore decides success. On false, init reports failure to the tracker and
        // leaves initialized false.
        val ok = PkgManager.instance.restoreFromCache()
        // Read after the restore, so a force close still restores the cache but skips both the
        // tracker finish and initialization.
        debugForceClose = DebugProperties.debugOpenFlag == 2

        if (debugForceClose) {
            return
        }
        if (!ok) {
            TrackReporter.finish(reporter, EngineItem.CommonIndicator.ENGINE_INIT, false)
            return
        }
        // The listener is wired up only when provider.isDebug() is true. Each onForeground then
        // queues a front_end_switch update.
        if (provider.isDebug()) {
            AppStateTracker.initialize()
            AppStateTracker.addListener(
                object : AppStateTracker.AppStateChangeListener {
                    override fun onForeground() {
                        if (!initialized) {
                            LogUtils.log("DownloadMgr onForeground You should call init() first!")
                            return
                        }
                        if (debugForceClose) {
                            LogUtils.log("DownloadMgr onForeground DebugForceClose!")
                            return
                        }
                        downloadHandler.sendFrontEndSwitch()
                    }
                    override fun onBackGround() {

                    }
                })
        }
        LogUtils.log("DownloadMgr sdk初始化:" + (SystemClock.elapsedRealtime() - t) + "ms")
        TrackReporter.finish(reporter, EngineItem.CommonIndicator.ENGINE_INIT, true)
        // Set last, so calls arriving during init are still turned away by the guards, and
        // startHandlerTasks below can now pass its check.
        initialized = true
        // With pollNow false, the caller must call startHandlerTasks itself to send the init
        // update and start polling.
        if (pollNow) {
            startHandlerTasks()
        }
    }

    fun isMainThread(): Boolean {
        return (Looper.getMainLooper() == Looper.myLooper())
    }
}

/*
 * Gates, builds and reports blank monitors for web views through a lazily created singleton.
 * monitorView asks BlankMonitorConfigStore whether monitoring is on and the URL is unlisted, may
 * log the page open, then createMonitor turns the URL's ConfigData into a BMCheckStrategy and
 * starts a BlankMonitor. Its callback passes every result to BlankTrackService and only some to
 * LamboMetricsHolder.
 */
package com.didichuxing.blank.monitor

import android.view.View
import app.monitor.config.ConfigData
import app.util4.StrategyConvertUtil
import com.didichuxing.blank.monitor.config.BMCheckStrategy
import com.didichuxing.blank.monitor.spi.BlankTrackService
import com.didiglobal.lambo.Lambo
import com.didiglobal.lambo.LamboMetricsHolder

class BlankMonitorManager private constructor() {

    companion object {
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BlankMonitorManager()
        }
    }

    fun trackPageOpen(url: String) {
        // Strips the query: "a/b?x=1" gives "a/b"; a "?" at index 0 leaves the URL whole.
        val index = url.indexOf("?")
        val trueUrl = if (index > 0) url.substring(0, index) else url
        val param = HashMap<String, Any>()
        param["open_url"] = url
        param["true_url"] = trueUrl
        Lambo.getTracer().trackNormal("进入webview页面_in_viewDidLoad_pub", param)
    }

    /**
     * Synchronized on the singleton; returns null when monitoring is off or the URL contains a
     * block-list entry.
     */
    @Synchronized
    fun monitorView(
        appId: String,
        url: String,
        view: View
    ): BlankMonitor? {
        if (!BlankMonitorConfigStore.isEnabled()) {
            return null
        }
        if (BlankMonitorConfigStore.isUrlMonitored(url)) {
            return null
        }
        if (BlankMonitorConfigStore.isWebDidAppear()) {
            trackPageOpen(url)
        }
        return createMonitor(appId, url, BlankMonitorConfigStore.getConfigForUrl(url), view)
    }

    fun createMonitor(
        appId: String,
        url: String,
        configData: ConfigData,
        webView: View
    ): BlankMonitor {
        val monitor = BlankMonitor()
        monitor.setup(
            appId,
            BMCheckStrategy.Builder()
                .execStrategy(StrategyConvertUtil.parseStrategy(configData.execStrategy))
                .hSampleRate(configData.hSampleRate)
                .vSampleRate(configData.vSampleRate)
                .blankRate(configData.blankRate)
                .build()
        ).start(url, webView, object : BlankMonitorCallback {
            override fun onResult(appId: String?, result: HashMap<String, Any>) {
                // Missing keys default to check_count 0 and is_blank -1.
                val checkCount = if (result.containsKey("check_count")) result["check_count"] as Int else 0
                val isBlank = if (result.containsKey("is_blank")) result["is_blank"] as Int else -1
                BlankTrackService.getInstance().onResult(result)
                // Metrics are tracked only when is_blank is missing or the third check is blank:
                // check_count 3 with is_blank 1 tracks, check_count 2 with is_blank 1 does not.
                if (isBlank == -1 || (checkCount == 3 && isBlank == 1)) {
                    val index = url.indexOf("?")
                    val trueUrl = if (index > 0) url.substring(0, index) else url
                    result["true_url"] = trueUrl
                    LamboMetricsHolder.getInstance().track(trueUrl, result)
                }
            }
        })
        return monitor
    }
}

/*
 * Receives page timing data from JavaScript, turns it into load-phase durations and reports them.
 * sendPerformance parses the result JSON and writes derived intervals onto the runtimeInfo render
 * info. It then builds a map of fk_ prefixed keys that adds the offline state and hit count,
 * tracks it under one event name and resets the offline hit counter. Any failure, such as
 * malformed JSON, is caught and printed, so nothing is tracked and the counter keeps its value.
 */
package com.didi.onehybrid.jsbridge.module

import android.webkit.JavascriptInterface
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.log.FusionLog
import com.didi.onehybrid.util.FusionUtil
import org.json.JSONObject

class PerformanceModule(val runtimeInfo: FusionRuntimeInfo) {

    val moduleName = "PerformanceModule"

    /**
     * Annotated so page JavaScript in a WebView can call it; url is only logged, while result must
     * be a JSON object of timing fields.
     */
    @JavascriptInterface
    fun sendPerformance(url: String, result: String) {
        FusionLog.logInfo(moduleName, "url is  $url")
        try {
            val performance = JSONObject(result)
            FusionLog.logInfo(moduleName, performance.toString())

            val renderInfo = runtimeInfo.renderInfo()
            // optLong yields 0 for a missing or non-numeric field, so a missing timestamp makes
            // its differences negative or inflated instead of failing.
            val navigationStart = performance.optLong("navigationStart")
            val redirectStart = performance.optLong("redirectStart")
            val redirectEnd = performance.optLong("redirectEnd")
            val fetchStart = performance.optLong("fetchStart")
            val domainLookupStart = performance.optLong("domainLookupStart")
            val domainLookupEnd = performance.optLong("domainLookupEnd")
            val connectStart = performance.optLong("connectStart")
            val connectEnd = performance.optLong("connectEnd")
            val requestStart = performance.optLong("requestStart")
            val responseStart = performance.optLong("responseStart")
            val responseEnd = performance.optLong("responseEnd")
            val domLoading = performance.optLong("domLoading")
            val domComplete = performance.optLong("domComplete")
            val domInteractive = performance.optLong("domInteractive")
            val domContentLoadedEventEnd = performance.optLong("domContentLoadedEventEnd")
            val loadEventStart = performance.optLong("loadEventStart")
            val loadEventEnd = performance.optLong("loadEventEnd")

            // 记录原始指标关键点
            renderInfo.let {
                // Each duration is the end minus the start of a phase; for example navigationStart
                // 1000 and domainLookupStart 1040 give lookupTime 40.
                it.lookupTime = domainLookupStart - navigationStart
                it.dnsTime = domainLookupEnd - domainLookupStart
                it.tcpTime = connectEnd - connectStart
                it.requestTime = responseStart - requestStart
                it.responseTime = responseEnd - responseStart
                it.domLoadTime = domInteractive - responseEnd
                it.jsTime = domContentLoadedEventEnd - domInteractive
                it.resLoadTime = loadEventStart - domContentLoadedEventEnd
                // firstScreenTime counts from navigationStart, while loadFinishTime below counts
                // from fetchStart, so the two do not share a starting point.
                it.firstScreenTime = domContentLoadedEventEnd - navigationStart
                it.loadFinishTime = loadEventStart - fetchStart
            }

            val params = hashMapOf<String, Any>()
            params["fk_url"] = renderInfo.reqUrl ?: ""
            // 0 means offline use is off, 1 means it is on and at least one offline hit was
            // counted, and 2 means it is on with no hits.
            val offlineFlag = if (runtimeInfo.canUseOffline) {
                if (runtimeInfo.offlineHitCount.get() > 0) {
                    1
                } else {
                    2
                }
            } else {
                0
            }
            params["fk_is_offline"] = offlineFlag
            params["fk_load_total"] = renderInfo.loadFinishTime
            params["fk_redirect"] = redirectEnd - redirectStart
            params["fk_cache"] = domainLookupStart - fetchStart
            params["fk_dns"] = renderInfo.dnsTime
            params["fk_tcp"] = renderInfo.tcpTime
            params["fk_first_byte"] = renderInfo.requestTime
            params["fk_response"] = renderInfo.responseTime
            params["fk_dom_total"] = domComplete - domLoading
            params["fk_load_event"] = loadEventEnd - loadEventStart
            // This is read before the reset below, so the report carries the hits counted since
            // the previous report.
            params["fk_hit_count"] = runtimeInfo.offlineHitCount.get()
            FusionLog.logInfo(moduleName, "track args $params")
            FusionUtil.track("tech_fusion_web_performace", params)
            // 上报后重置至为 0
            runtimeInfo.offlineHitCount.set(0)

            FusionLog.logInfo(moduleName, "${runtimeInfo.renderInfo()} offline is $offlineFlag")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

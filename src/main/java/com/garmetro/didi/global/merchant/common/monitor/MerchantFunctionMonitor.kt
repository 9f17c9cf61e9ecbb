/*
 * Times named steps and collects a text report, which it logs and sends through
 * MerchantTrackHelper.trackStabilityEvent. An instance is used by calling startReport, then
 * measureStep for each step, then reportPerformance. buildReport appends the total time since
 * startReport. The companion holds two shared instances, a startup flag, and a set of SP keys.
 * stopApplicationStartMonitor reports that set and empties it once per started process.
 */
package com.garmetro.didi.global.merchant.common.monitor

import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import logging.Logger2

class MerchantFunctionMonitor {
    
    /**
     * Stays 0 until startReport runs, so getElapsedTime before then returns the raw current epoch
     * milliseconds.
     */
    private var startTime: Long = 0
    private val reportBuilder = StringBuilder()
    private val logger = Logger2.getLogger("MerchantFunctionMonitor")
    
    companion object {
        /**
         * 是否处于应用启动流程的监控中
         */
        var isApplicationStartProcess = false
        
        /**
         * applicationSyncCreate 性能数据监控
         */
        val applicationSyncCreateMonitor = MerchantFunctionMonitor()
        
        /**
         * Activity 启动性能的监控
         */
        val activityStartMonitor = MerchantFunctionMonitor()
        
        /**
         * 开启启动流程监控
         */
        fun startApplicationMonitor() {
            isApplicationStartProcess = true
        }
        
        /**
         * 启动流程中在主线程读取过的 SP key
         */
        val slowSpMap = HashSet<String>()
        
        /**
         * 结束启动流程监控，上报主线程读取过的 SP key
         */
        fun stopApplicationStartMonitor() {
            // A second stop call without a new start returns here. Keys added meanwhile stay in
            // the set until the next stop that follows a start.
            if (!isApplicationStartProcess) {
                return
            }
            isApplicationStartProcess = false
            // Reports only when slowSpMap holds at least one key.
            if (slowSpMap.isNotEmpty()) {
                MerchantTrackHelper.trackStabilityEvent("存在主线程onCreate读取SP存储，key: ${slowSpMap.joinToString(", ")}")
            }
            // Cleared after reporting so the next startup process begins with an empty set.
            slowSpMap.clear()
        }
    }
    
    fun startReport(tag: String) {
        startTime = System.currentTimeMillis()
        // Resetting the length keeps a reused instance from mixing an earlier report into the new
        // one.
        reportBuilder.setLength(0)
        reportBuilder.append("Performance Report - $tag\n")
    }
    
    fun measureStep(stepName: String, task: Runnable) {
        val stepStartTime = System.currentTimeMillis()
        // The task runs synchronously on the caller's thread; if it throws, no line is appended or
        // logged for the step.
        task.run()
        val stepEndTime = System.currentTimeMillis()
        // For example, a step named Init that took 12 ms appends "Init: 12ms" followed by a
        // newline.
        reportBuilder.append("$stepName: ${(stepEndTime - stepStartTime)}ms\n")
        logger.info("$stepName took ${stepEndTime - stepStartTime}ms")
    }
    
    fun getElapsedTime(): Long {
        return System.currentTimeMillis() - startTime
    }
    
    fun buildReport(): String {
        // For example, "Performance Report - Launch\nInit: 12ms\n" 40 ms after startReport gives
        // the same text ending in "Total: 40ms".
        return "${reportBuilder}Total: ${getElapsedTime()}ms"
    }
    
    fun clearReport() {
        // Only the text is emptied; startTime is kept, so Total still counts from the last
        // startReport.
        reportBuilder.clear()
    }
    
    fun reportPerformance(tag: String = "") {
        // buildReport is called twice, so the Total in the log and in the tracked event can differ
        // by a few milliseconds.
        logger.info("$tag:${buildReport()}")
        MerchantTrackHelper.trackStabilityEvent("$tag:${buildReport()}")
    }
}

/*
 * Counts crashes attributed to one named module and turns them into a timed downgrade, keeping the
 * tally as JSON in the cache so it survives restarts. hit adds to the tally unless the last hit is
 * over a day old, in which case it resets. isDowngrade works out the decision once per instance
 * and keeps it. With the defaults, three hits within a day switch the module off for an hour,
 * counted from the first check that sees them.
 */
package com.didi.soda.protection.strategy.downgrade

import com.didi.soda.protection.cache.CacheManager

import app.belvera.BelveRaReporter
import app.util2.JsonUtils

import downgrade.CountDowngradeData

import logging.AppLogger

class CountDowngradeStrategy(
        private val name: String,
        count: Int = DEFAULT_THRESHOLD,
        downgradeDuration: Long = DEFAULT_DURATION) : IDowngradeStrategy {
    companion object {
        private const val TAG = "CountDowngradeStrategy"

        private const val DEFAULT_THRESHOLD = 3

        private const val DEFAULT_DURATION = 60 * 60 * 1000L
        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    }

    private var initialized = false
    private var threshold: Int = count
    private var downgradeDuration: Long = downgradeDuration
    /**
     * Null until the first isDowngrade call; afterwards the same answer is returned for the life
     * of this object, even if later hits would change it.
     */
    private var cachedDowngrade: Boolean? = null

    private var record: CountDowngradeData = CountDowngradeData()

    @Synchronized
    override fun hit(msg: String) {
        init()

        val passedTime = System.currentTimeMillis() - record.hitTime
        /**
         * A stale streak is cleared and this hit is not counted, so counting restarts from zero on
         * the next hit; a hitTime of 0 means there was no earlier hit.
         */
        if (record.hitTime > 0L && passedTime > DAY_MILLIS) {
            reset()
        } else {
            record.hitCount++
            record.hitTime = System.currentTimeMillis()
            AppLogger.debug(getName(), "cd: ${(passedTime) / 1000}s, hit $record")
            saveRecord()
            BelveRaReporter.reportCountDg("hit", getName(), record.toString() + ", msg: $msg")
        }
    }

    @Synchronized
    override fun isDowngrade(msg: String): Boolean {
        if (cachedDowngrade == null) {
            cachedDowngrade = checkDowngrade()
        }
        if (cachedDowngrade!!) {
            BelveRaReporter.reportCountDg("downgrade", getName(), record.toString())
        }
        return cachedDowngrade!!
    }

    private fun checkDowngrade(): Boolean {
        init()

        AppLogger.debug(getName(), "hc: ${record.hitCount}, mc: $threshold")

        if (record.hitCount >= threshold) {
            // The first check after reaching the threshold starts the downgrade window and stores
            // its start time, so the window keeps running across restarts.
            if (record.downgradeTime <= 0L) {
                AppLogger.debug(getName(), "hitTime 0")
                record.downgradeTime = System.currentTimeMillis()
                saveRecord()
            } else {
                // Once the window has passed, the whole record is cleared and the module runs
                // again until it gathers threshold hits anew.
                if (!isWithinDuration()) {
                    AppLogger.debug(getName(), "timeout")
                    reset()
                    return false
                }
            }
            return true
        } else {
            return false
        }
    }

    override fun execute() {

    }

    private fun getCacheKey(): String {
        // Built from getName(), so each instance name gets its own stored record.
        return "downgrade.strategy.${getName()}"
    }

    private fun isWithinDuration(): Boolean {
        val passedTime = System.currentTimeMillis() - record.downgradeTime
        AppLogger.info(getName(), "isValidTime d: ${(passedTime) / 1000}s, md: $downgradeDuration")

        return passedTime <= downgradeDuration
    }

    private fun reset() {
        AppLogger.info(getName(), "resetData")
        record.hitCount = 0
        record.hitTime = 0
        record.downgradeTime = 0
        saveRecord()

        BelveRaReporter.reportCountDg("reset", getName(), record.toString())
    }

    private fun saveRecord() {
        val data = JsonUtils.toJson(record)
        CacheManager.getInstance().putStringSync(getCacheKey(), data)
    }

    override fun getName(): String {
        return "CountDowngradeStrategy.$name"
    }

    @Synchronized
    override fun init() {
        if (initialized) {
            return
        }
        try {
            // The default of an empty JSON object yields a zeroed record when nothing was stored.
            val value = CacheManager.getInstance().getString(getCacheKey(), "{}")
            record = JsonUtils.fromJson(value, CountDowngradeData::class.java)!!
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
        AppLogger.info(getName(), "init data: $record")
        initialized = true
    }
}

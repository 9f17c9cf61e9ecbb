package com.didichuxing.blank.monitor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.View
import com.didichuxing.blank.monitor.config.BMCheckStrategy
import com.didichuxing.blank.monitor.config.BMType
import java.lang.ref.WeakReference
import kotlin.math.max

/**
 * Checks whether a page shows a blank screen: at each time of the strategy it draws the view,
 * samples its pixels and calls the page blank when one color covers at least the blank rate.
 * Checks go on while the page is blank and stop at the first non-blank one.
 */
class BlankMonitor {
    private var appId: String? = null
    private var strategy: BMCheckStrategy? = null
    private val handler = Handler(Looper.getMainLooper())

    @Volatile
    private var stopped = false

    fun setup(appId: String, strategy: BMCheckStrategy): BlankMonitor {
        this.appId = appId
        this.strategy = strategy
        return this
    }

    fun start(url: String, view: View, callback: BlankMonitorCallback) {
        val delays = strategy?.execStrategy
        if (delays.isNullOrEmpty()) {
            return
        }
        stopped = false
        scheduleCheck(url, WeakReference(view), callback, delays, 0)
    }

    fun stop() {
        stopped = true
        handler.removeCallbacksAndMessages(null)
    }

    private fun scheduleCheck(
        url: String,
        viewRef: WeakReference<View>,
        callback: BlankMonitorCallback,
        delays: List<Int>,
        index: Int
    ) {
        handler.postDelayed({
            val view = viewRef.get()
            if (stopped || view == null) {
                return@postDelayed
            }
            val ratio = dominantColorRatio(view)
            val blank = ratio >= (strategy?.blankRate ?: 1.0)
            val result = HashMap<String, Any>()
            result["app_id"] = appId ?: ""
            result["url"] = url
            result["check_count"] = index + 1
            result["is_blank"] = if (blank) BMType.TYPE_BLANK else BMType.TYPE_NO_BLANK
            result["blank_rate"] = ratio
            callback.onResult(appId, result)
            if (blank && index + 1 < delays.size) {
                scheduleCheck(url, viewRef, callback, delays, index + 1)
            }
        }, delays[index].toLong())
    }

    private fun dominantColorRatio(view: View): Double {
        val width = view.width
        val height = view.height
        if (width <= 0 || height <= 0) {
            return 1.0
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val stepX = step(strategy?.hSampleRate ?: 0.0)
        val stepY = step(strategy?.vSampleRate ?: 0.0)
        val counts = HashMap<Int, Int>()
        var total = 0
        for (y in 0 until height step stepY) {
            for (x in 0 until width step stepX) {
                val color = bitmap.getPixel(x, y)
                counts[color] = (counts[color] ?: 0) + 1
                total++
            }
        }
        bitmap.recycle()
        return (counts.values.maxOrNull() ?: 0).toDouble() / total
    }

    private fun step(sampleRate: Double): Int {
        return if (sampleRate <= 0) 1 else max(1, (1 / sampleRate).toInt())
    }
}

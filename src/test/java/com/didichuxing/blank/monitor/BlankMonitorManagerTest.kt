package com.didichuxing.blank.monitor

import android.os.Looper
import android.view.View
import app.monitor.config.ConfigData
import com.didiglobal.lambo.LamboMetricsHolder
import com.didiglobal.lambo.track.BlankEventTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Blank-screen telemetry: a page that stays one color through every check of the strategy
 * is reported to the metrics under its url without the query.
 */
@RunWith(RobolectricTestRunner::class)
class BlankMonitorManagerTest {

    @Test
    fun pageStillBlankAtTheThirdCheckIsReportedToMetrics() {
        val tracked = ArrayList<Pair<String, Map<String, Any>>>()
        val saved = LamboMetricsHolder.instance
        LamboMetricsHolder.instance = BlankEventTracker { name, params -> tracked.add(name to params) }
        try {
            val view = View(RuntimeEnvironment.getApplication())
            view.layout(0, 0, 100, 100)

            BlankMonitorManager.instance.createMonitor(
                "merchant", "http://127.0.0.1/h5/shop?from=home", ConfigData(0.1, 0.1, 0.95, "1,1,1"), view
            )
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(0, tracked.size)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

            assertEquals(1, tracked.size)
            assertEquals("http://127.0.0.1/h5/shop", tracked[0].first)
            assertEquals(3, tracked[0].second["check_count"])
            assertEquals(1, tracked[0].second["is_blank"])
        } finally {
            LamboMetricsHolder.instance = saved
        }
    }
}

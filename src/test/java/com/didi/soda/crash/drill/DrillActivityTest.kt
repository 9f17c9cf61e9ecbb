package com.didi.soda.crash.drill

import android.widget.Button
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrillActivityTest {

    @Test
    fun opensWithItsDrillButtons() {
        val activity = Robolectric.buildActivity(DrillActivity::class.java).setup().get()
        val content = activity.findViewById<LinearLayout>(R.id.ll_content)
        assertTrue(content.childCount > 0)
        assertEquals("Make Crash Normal", (content.getChildAt(0) as Button).text.toString())
    }
}

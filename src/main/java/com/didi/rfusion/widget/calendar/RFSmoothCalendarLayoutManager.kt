/*
 * A LinearLayoutManager whose smooth scrolls run at a fixed physical speed instead of the default.
 * Each smoothScrollToPosition call builds a new LinearSmoothScroller aimed at the position and
 * starts it.
 */
package com.didi.rfusion.widget.calendar

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

open class RFSmoothCalendarLayoutManager : LinearLayoutManager {

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView, state: RecyclerView.State,
        position: Int
    ) {
        val linearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            // Returns milliseconds per pixel. At 160 dpi this is 100 / 160 = 0.625 ms, so one inch
            // (160 px) scrolls in 100 ms at any screen density.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            }
        }
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    companion object {
        private const val MILLISECONDS_PER_INCH = 100f
    }
}

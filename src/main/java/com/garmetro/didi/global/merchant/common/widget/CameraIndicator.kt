package com.garmetro.didi.global.merchant.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of text tabs for the camera modes. The selected tab is white and bold; with indicateCenter
 * it is scrolled to the middle, and with scrollAutoSelected the tab nearest the middle is selected
 * when the user stops scrolling.
 */
class CameraIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private val container = LinearLayout(context)
    private val tabs = mutableListOf<Tab>()
    private val listeners = mutableListOf<OnTabSelectedListener>()
    private var selectedPosition = -1
    private var indicateCenter = false
    private var scrollAutoSelected = false
    private val selectNearestCenter = Runnable {
        val position = nearestCenterPosition()
        if (position != selectedPosition) {
            selectTab(position)
        }
    }

    init {
        isHorizontalScrollBarEnabled = false
        container.orientation = LinearLayout.HORIZONTAL
        container.gravity = Gravity.CENTER_VERTICAL
        addView(container, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setIndicateCenter(indicateCenter: Boolean) {
        this.indicateCenter = indicateCenter
        requestLayout()
    }

    fun setScrollAutoSelected(scrollAutoSelected: Boolean) {
        this.scrollAutoSelected = scrollAutoSelected
    }

    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        listeners.add(listener)
    }

    fun newTab(): Tab = Tab(TextView(context))

    fun addTab(tab: Tab, selected: Boolean) {
        tab.position = tabs.size
        tabs.add(tab)
        tab.view.gravity = Gravity.CENTER
        tab.view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val padding = (12 * resources.displayMetrics.density).toInt()
        tab.view.setPadding(padding, 0, padding, 0)
        tab.view.setOnClickListener { selectTab(tab.position) }
        container.addView(tab.view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        updateTabStyle(tab, false)
        if (selected) {
            selectTab(tab.position)
        }
    }

    fun getSelectedTabPosition(): Int = selectedPosition

    fun selectTab(position: Int) {
        if (position < 0 || position >= tabs.size) {
            return
        }
        val tab = tabs[position]
        if (position == selectedPosition) {
            listeners.forEach { it.onTabReselected(tab) }
        } else {
            val old = tabs.getOrNull(selectedPosition)
            selectedPosition = position
            old?.let { previous ->
                updateTabStyle(previous, false)
                listeners.forEach { it.onTabUnselected(previous) }
            }
            updateTabStyle(tab, true)
            listeners.forEach { it.onTabSelected(tab) }
        }
        if (indicateCenter) {
            post { smoothScrollTo(centerScrollX(tab), 0) }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (indicateCenter && tabs.isNotEmpty()) {
            // The side padding lets the first and last tab reach the middle. It needs the tabs'
            // measured widths, so the row is measured again with it.
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val start = ((width - tabs.first().view.measuredWidth) / 2).coerceAtLeast(0)
            val end = ((width - tabs.last().view.measuredWidth) / 2).coerceAtLeast(0)
            if (start != container.paddingLeft || end != container.paddingRight) {
                container.setPadding(start, 0, end, 0)
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The first selectTab runs before any layout, so the selected tab is centred once laid out.
        if (indicateCenter && changed) {
            tabs.getOrNull(selectedPosition)?.let { scrollTo(centerScrollX(it), 0) }
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (scrollAutoSelected) {
            removeCallbacks(selectNearestCenter)
            postDelayed(selectNearestCenter, SCROLL_IDLE_DELAY)
        }
    }

    private fun centerScrollX(tab: Tab): Int = tab.view.left + tab.view.width / 2 - width / 2

    private fun nearestCenterPosition(): Int {
        val center = scrollX + width / 2
        return tabs.minByOrNull { Math.abs(it.view.left + it.view.width / 2 - center) }?.position ?: -1
    }

    private fun updateTabStyle(tab: Tab, selected: Boolean) {
        tab.view.setTextColor(if (selected) Color.WHITE else UNSELECTED_COLOR)
        tab.view.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    class Tab internal constructor(internal val view: TextView) {
        var position: Int = -1
            internal set

        fun setText(text: CharSequence?): Tab {
            view.text = text
            return this
        }
    }

    interface OnTabSelectedListener {
        fun onTabSelected(tab: Tab)
        fun onTabUnselected(tab: Tab)
        fun onTabReselected(tab: Tab)
    }

    companion object {
        private const val SCROLL_IDLE_DELAY = 150L
        private val UNSELECTED_COLOR = Color.parseColor("#99FFFFFF")
    }
}

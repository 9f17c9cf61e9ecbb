/*
 * Runs a ViewPager2 as an auto-advancing banner. Play depends on two flags: isActive, which
 * follows window visibility, and isPlaying, which marks that a slide is scheduled. startPlay posts
 * playRunnable on the main-thread handler. Each run moves one page and reposts itself until
 * stopPlay, a hidden window or an adapter change ends the loop. The pager is created lazily and
 * added in initView.
 */
package com.garmetro.didi.global.merchant.common.widget.autobanner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import annotations.ExposedApi
import com.garmetro.didi.global.merchant.R
import logging.Logger2

class MerchantBanner @ExposedApi @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only in readAttributes. When false, neither visibility nor data changes start play,
     * though startPlay can still be called directly.
     */
    private var autoPlay: Boolean = false

    @Suppress("PrivatePropertyName")
    private val logger = Logger2.getInstance()

    private val viewPager: ViewPager2 by lazy { ViewPager2(context) }

    /**
     * The interval (in milliseconds) between slides of the Banner.
     */
    private var interval = DEFAULT_INTERVAL

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Is the Banner currently playing?
     */
    private var isPlaying = false

    /**
     * Whether the banner's window is visible; updated in onWindowVisibilityChanged.
     */
    private var isActive = false

    init {
        initView()
        readAttributes()
    }

    /**
     * Does nothing without XML attributes, which leaves autoPlay false and interval at
     * DEFAULT_INTERVAL. Styleable index 1 feeds autoPlay, and index 0 is read as an Int and
     * widened to Long for the interval.
     */
    fun readAttributes() {
        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.MerchantBanner)
            autoPlay = ta.getBoolean(1, false)
            interval = ta.getInt(0, DEFAULT_INTERVAL.toInt()).toLong()
            ta.recycle()
        }
    }

    /**
     * Play cannot begin until the window is visible. The isPlaying check keeps a second call from
     * posting a second runnable, which would double the slide rate.
     */
    fun startPlay() {
        logger.log("startPlay: isActive = $isActive isPlaying = $isPlaying")
        if (isActive && !isPlaying) {
            isPlaying = true
            scheduleNext()
        }
    }

    fun scheduleNext() {
        handler.postDelayed(playRunnable, interval)
    }

    /**
     * Clearing isPlaying also stops an already running playRunnable from rescheduling itself.
     */
    fun stopPlay() {
        logger.log("stopPlay: isActive = $isActive isPlaying = $isPlaying")
        if (isPlaying) {
            isPlaying = false
            handler.removeCallbacks(playRunnable)
        }
    }

    val currentItem: Int
        get() = viewPager.currentItem

    val itemCount: Int
        get() = viewPager.adapter?.itemCount ?: 0

    fun initView() {
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        viewPager.layoutParams = params
        this.addView(viewPager)
    }

    /**
     * Both INVISIBLE and GONE clear isActive and stop play, so nothing slides while the window is
     * hidden. VISIBLE sets isActive and restarts play only when autoPlay is on.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            isActive = false
            stopPlay()
        } else {
            isActive = true
            if (autoPlay) {
                startPlay()
            }
        }
        logger.log("onWindowVisibilityChanged: visibility = $visibility")
    }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewPager.registerOnPageChangeCallback(callback)
    }

    /**
     * The shared dataObserver moves from the old adapter to the new one, so only the current
     * adapter's changes start or stop play.
     */
    fun <VH : RecyclerView.ViewHolder> setAdapter(adapter: RecyclerView.Adapter<VH>) {
        viewPager.adapter?.unregisterAdapterDataObserver(dataObserver)
        viewPager.adapter = adapter
        adapter.registerAdapterDataObserver(dataObserver)
        logger.log("setAdapter")
    }

    fun setCurrentItem(position: Int, smoothScroll: Boolean = true) {
        viewPager.setCurrentItem(position, smoothScroll)
    }

    fun setManualScrollable(manualScrollable: Boolean) {
        viewPager.isUserInputEnabled = manualScrollable
        logger.log("setManualScrollable: manualScrollable = $manualScrollable")
    }

    fun unregisterOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewPager.unregisterOnPageChangeCallback(callback)
    }

    /**
     * Only onChanged is overridden, so range notifications such as item inserts neither start nor
     * stop play. With one item or none, play stops.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            if (autoPlay && itemCount > 1) {
                startPlay()
            } else {
                stopPlay()
            }
            logger.log("onDataChanged: isAutoPlay = $autoPlay, itemCount = $itemCount")
        }
    }

    /**
     * Advances one page and reposts itself while isPlaying holds. With 3 items on page 2, (2 + 1)
     * % 3 = 0 wraps to the first page. If the window went inactive, it only clears isPlaying so a
     * later startPlay can restart the loop.
     */
    private val playRunnable = Runnable {
        if (!isActive) {
            isPlaying = false
        } else {
            if (itemCount > 1) {
                val nextIndex = (currentItem + 1) % itemCount
                setCurrentItem(nextIndex, true)
            }
            if (isPlaying) {
                scheduleNext()
            }
        }
    }

    companion object {
        /** Default auto-play interval in milliseconds. */
        const val DEFAULT_INTERVAL = 3000L
    }
}

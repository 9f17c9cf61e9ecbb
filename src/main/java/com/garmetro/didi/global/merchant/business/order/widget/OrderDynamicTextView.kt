/*
 * Shows a countdown inside a template string: the entity's keyText is replaced by the remaining
 * time, that part is bolded, and it is refreshed once a second by posting a runnable to this
 * view's queue. Two flags drive it: active means a countdown is running and has not expired, and
 * paused means ticking is suspended by a detach, a visibility change or the caller. setData resets
 * both flags and starts. When the timestamp is reached, the text shows "00:00" and active is
 * cleared, so later resumes do nothing.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.didi.global.merchant.foundation.utility.utils.TextUtils
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.business.order.entity.DynamicInfoEntity

class OrderDynamicTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GOTextView(context, attrs, defStyleAttr) {

    private var dynamicInfo: DynamicInfoEntity? = null

    /**
     * paused is checked again because a tick may already be queued when pause runs.
     */
    private val tickRunnable = Runnable {
        if (!paused) {
            dynamicInfo?.let {
                updateCountdown(it)
            }
        }
    }

    private var paused = false

    private var active = false

    /**
     * 手动暂停执行
     */
    fun pause() {
        paused = true
        removeCallbacks(tickRunnable)
    }

    /**
     * 手动继续执行
     */
    fun resume() {
        // resume only restarts ticking when it was paused and a countdown is still active, so
        // after expiry or stop it does nothing.
        if (!paused || !active) {
            return
        }
        paused = false
        // Posting, rather than calling updateCountdown directly, runs the first tick on a later
        // pass of the UI thread.
        dynamicInfo?.let { post(tickRunnable) }
    }

    fun start(dynamicInfoEntity: DynamicInfoEntity) {
        // A second start without stop is ignored, which keeps two tick chains from running at
        // once.
        if (active) {
            // 已经开始执行
            return
        }
        active = true
        updateCountdown(dynamicInfoEntity)
    }

    fun stop() {
        active = false
        removeCallbacks(tickRunnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pause()
    }

    /**
     * This fires for visibility changes of this view or of an ancestor, and any value other than
     * VISIBLE pauses.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            resume()
        } else {
            pause()
        }
    }

    fun setData(dynamicInfoEntity: DynamicInfoEntity) {
        // stop removes any pending tick and clears active, so the start call below is not skipped.
        // Resetting paused keeps the first update from being suppressed.
        stop()
        this.dynamicInfo = dynamicInfoEntity
        paused = false
        start(dynamicInfoEntity)
    }

    private fun updateCountdown(dynamicInfoEntity: DynamicInfoEntity) {
        if (!active || paused) {
            return
        }
        // Times are compared in whole seconds. For example, with a timestamp of 1000 and the clock
        // at 999.5s, curTime is 999, so the countdown still runs.
        val curTime = System.currentTimeMillis() / 1000
        if (dynamicInfoEntity.timestamp <= curTime) {
            text = buildStyledText(
                dynamicInfoEntity.text.replace(
                    dynamicInfoEntity.keyText,
                    "00:00"
                ), "00:00"
            )
            active = false
            return
        }
        val countDownSubText = LocalizationUtils.DateUtils.countDownTime(curTime, dynamicInfoEntity.timestamp)
        text = buildStyledText(
            dynamicInfoEntity.text.replace(
                dynamicInfoEntity.keyText,
                countDownSubText!!
            ), countDownSubText
        )
        // Only the running branch schedules the next tick, so the chain ends on expiry, stop or
        // pause.
        postDelayed(tickRunnable, 1000)
    }

    private fun buildStyledText(text: String, keyText: String): CharSequence {
        return TextUtils.applyStyle(text, keyText, Typeface.BOLD)
    }
}

/*
 * Draws a toggle switch directly onto a host view's canvas as a pill-shaped colored track with a
 * round thumb on top. bind must run first: it stores the container, whose Context supplies every
 * dimension and color, and it fills the notNull fields that draw, getSize and the animations read.
 * animateToChecked and animateToUnchecked slide the thumb and fade the track color, invalidating
 * the container on each frame. The checked flag changes only when the animation set ends.
 * cancelAnimation ends any running set, so at most one set is active at a time.
 */
package com.didi.go_design.widget.selector

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import app.utils.ResourceHelper
import com.didi.go_design.R
import kotlin.properties.Delegates

class GOSwitchAtom : CheckableAtom {
    /**
     * Paint for the thumb; its color switches between the normal and disabled thumb colors.
     */
    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    /**
     * Paint for the track; draw copies trackColor into it each frame, so the other methods only
     * set trackColor.
     */
    private val trackPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val trackRect = RectF()

    /**
     * These fields are filled by bind; reading any of them earlier throws IllegalStateException
     * from Delegates.notNull.
     */
    private var trackWidth by Delegates.notNull<Int>()
    private var trackHeight by Delegates.notNull<Int>()
    private var thumbSize by Delegates.notNull<Int>()
    private var trackPadding by Delegates.notNull<Int>()
    /**
     * Bounds of the thumb center's travel, so the thumb's edge stops trackPadding from either end
     * of the track.
     */
    private var thumbCenterXMin by Delegates.notNull<Int>()
    private var thumbCenterXMax by Delegates.notNull<Int>()
    private var thumbCenterX by Delegates.notNull<Int>()
    private var thumbCenterY by Delegates.notNull<Int>()
    private var trackColor by Delegates.notNull<Int>()

    // 记录开关是否被选中
    private var mChecked by Delegates.notNull<Boolean>()
    /**
     * Set in bind; supplies the Context for resources, and its isEnabled is read by setEnabled and
     * during animations.
     */
    private lateinit var mContainer: View
    private var animatorSet: AnimatorSet? = null

    private fun getContainerContext(): Context = mContainer.context

    /**
     * Resolved from resources on each read rather than cached.
     */
    private val checkedTrackColor: Int
        get() = ResourceHelper.getColor(getContainerContext(), R.color.go_comp_switch_track_color_on)
    private val uncheckedTrackColor: Int
        get() = ResourceHelper.getColor(getContainerContext(), R.color.go_comp_switch_track_color_off)

    /**
     * Derives thumb travel from resources. For example, a 40 px track, 2 px padding and 16 px
     * thumb give min 2+8=10 and max 40-2-8=30. The thumb starts at max if checked, else min,
     * centered vertically.
     */
    private fun applyDimensions() {
        val context = getContainerContext()
        trackWidth = ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_switch_track_width)
        trackHeight = ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_switch_track_height)
        thumbSize = ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_switch_thumb_size)
        trackPadding = ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_switch_track_padding)
        thumbCenterXMin = trackPadding + thumbSize / 2
        thumbCenterXMax = trackWidth - trackPadding - thumbSize / 2
        thumbCenterX = if (mChecked) {
            thumbCenterXMax
        } else {
            thumbCenterXMin
        }
        thumbCenterY = trackHeight / 2
    }

    private fun applyCheckedStyle() {
        val context = getContainerContext()
        trackColor = if (mChecked) {
            checkedTrackColor
        } else {
            uncheckedTrackColor
        }
        fillPaint.color = ResourceHelper.getColor(context, R.color.go_comp_switch_thumb_color)
    }

    /**
     * Disabled look: the track color still depends on mChecked, and the thumb uses its disabled
     * color.
     */
    private fun applyDisabledStyle() {
        val context = getContainerContext()
        trackColor = if (mChecked) {
            ResourceHelper.getColor(context, R.color.go_comp_switch_on_track_color_disable)
        } else {
            ResourceHelper.getColor(context, R.color.go_comp_switch_off_track_color_disable)
        }
        fillPaint.color = ResourceHelper.getColor(context, R.color.go_comp_switch_thumb_color_disable)
    }

    /**
     * The track starts at the canvas origin with a corner radius of half its height. The thumb is
     * drawn after it, so it sits on top.
     */
    override fun draw(canvas: Canvas) {
        trackRect.set(0f, 0f, trackWidth.toFloat(), trackHeight.toFloat())
        trackPaint.color = trackColor
        canvas.drawRoundRect(
            trackRect,
            trackHeight.toFloat() / 2,
            trackHeight.toFloat() / 2,
            trackPaint
        )
        canvas.drawCircle(
            thumbCenterX.toFloat(),
            thumbCenterY.toFloat(),
            thumbSize.toFloat() / 2,
            fillPaint
        )
    }

    /**
     * Width and height of the track only; valid after bind.
     */
    override fun getSize(): Pair<Int, Int> = Pair(trackWidth, trackHeight)

    override fun bind(container: View, checked: Boolean) {
        this.mContainer = container
        mChecked = checked
        applyDimensions()
        applyCheckedStyle()
    }

    override fun setEnabled(enabled: Boolean) {
        // Compares with the container's current isEnabled, so call this before the container's own
        // enabled flag changes; otherwise the call does nothing.
        if (enabled == mContainer.isEnabled) return

        // Ends the transition first; its end listener may apply the old styling, and the style
        // applied next replaces it.
        cancelAnimation()
        if (enabled) {
            applyCheckedStyle()
        } else {
            applyDisabledStyle()
        }
    }

    override fun animateToChecked() {
        cancelAnimation()
        // Starts from the current thumb position, so reversing mid-slide continues without a jump.
        val thumbAnimator = ValueAnimator.ofInt(thumbCenterX, thumbCenterXMax).apply {
            duration = 200
            addUpdateListener { animator ->
                thumbCenterX = animator.animatedValue as Int
                mContainer.invalidate()
            }
        }
        // Always fades from the unchecked color to the checked color. The 100 ms delay makes the
        // whole transition take 300 ms.
        val colorAnimator = ValueAnimator.ofArgb(uncheckedTrackColor, checkedTrackColor).apply {
            startDelay = 100
            duration = 200
            addUpdateListener { animator ->
                if (mContainer.isEnabled) {
                    trackColor = animator.animatedValue as Int
                }
                mContainer.invalidate()
            }
        }
        val animator = AnimatorSet().apply {
            playTogether(thumbAnimator, colorAnimator)
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {

                }

                // Also runs when cancelAnimation ends the set. If the container is disabled by
                // then, the disabled colors for the new state are applied.
                override fun onAnimationEnd(animator: Animator) {
                    mChecked = true
                    if (!mContainer.isEnabled) applyDisabledStyle()
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationStart(animator: Animator) {

                }

            })
        }
        animatorSet = animator
    }

    override fun animateToUnchecked() {
        cancelAnimation()
        val thumbAnimator = ValueAnimator.ofInt(thumbCenterX, thumbCenterXMin).apply {
            duration = 200
            addUpdateListener { animator ->
                thumbCenterX = animator.animatedValue as Int
                mContainer.invalidate()
            }
        }
        // Mirror of the checked fade: from the checked color to the unchecked color, delayed 100
        // ms.
        val colorAnimator = ValueAnimator.ofArgb(checkedTrackColor, uncheckedTrackColor).apply {
            startDelay = 100
            duration = 200
            addUpdateListener { animator ->
                if (mContainer.isEnabled) {
                    trackColor = animator.animatedValue as Int
                }
                mContainer.invalidate()
            }
        }
        val animator = AnimatorSet().apply {
            playTogether(thumbAnimator, colorAnimator)
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                // Commits the unchecked state only here, matching animateToChecked.
                override fun onAnimationEnd(animator: Animator) {
                    mChecked = false
                    if (!mContainer.isEnabled) applyDisabledStyle()
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationStart(animator: Animator) {

                }

            })
        }
        animatorSet = animator
    }

    override fun cancelAnimation() {
        // end() jumps both animators to their final values and fires onAnimationEnd, so the thumb
        // lands on its target and mChecked is updated.
        animatorSet?.end()
        animatorSet = null
    }

}

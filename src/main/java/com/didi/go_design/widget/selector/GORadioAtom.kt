/*
 * Draws a radio icon as two circles centred in a host view: a fixed-size outer circle in the state
 * colour, and an inner circle in the background colour whose radius comes from a checked or
 * unchecked dimension. bind must run before any other member, since it sets the host view and
 * checked flag that every resource lookup and draw reads. Check changes are animated: the inner
 * radius moves between the two dimensions over 200 ms, and the outer colour fades over 200 ms
 * after a 100 ms delay. The stored checked flag only flips when the animation set ends. setEnabled
 * switches between the normal colours from updateStyle and the greyed ones from
 * applyDisabledColors.
 */
package com.didi.go_design.widget.selector

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.didi.go_design.R
import kotlin.math.ceil
import kotlin.properties.Delegates
import app.utils.ResourceHelper

class GORadioAtom : CheckableAtom {

    private lateinit var mContainer: View

    private val context: Context
        get() = mContainer.context

    /**
     * Only changed by bind and at animation end, so during an animation it still holds the
     * previous state.
     */
    private var mChecked by Delegates.notNull<Boolean>()
    var animatorSet: AnimatorSet? = null

    /**
     * These three are notNull delegates, which throw if read before updateStyle has first set them
     * through bind.
     */
    var internalCircleColor by Delegates.notNull<Int>()
    var externalCircleColor by Delegates.notNull<Int>()
    var internalCircleRadius by Delegates.notNull<Float>()
    var externalCircleRadius = 0f

    private val internalPaint = Paint()
    private val externalPaint = Paint()

    override fun bind(container: View, checked: Boolean) {
        mContainer = container
        this.mChecked = checked
        updateStyle()
    }

    fun getTargetRadius() = if (mChecked) getCheckedRadius() else getUncheckedRadius()

    fun getTargetColor() = if (mChecked) getSelectedIconColor() else getUnselectedIconColor()

    /**
     * Resets radius and colours to the resting look for the current mChecked, discarding any
     * disabled colours or partway animation values.
     */
    fun updateStyle() {
        internalCircleColor = ResourceHelper.getColor(context, R.color.go_selector_icon_background_color)
        internalCircleRadius = getTargetRadius()
        internalPaint.style = Paint.Style.FILL

        externalCircleRadius = ResourceHelper.getDimensionSafe(context, R.dimen.go_single_selector_external_circle_radius)
        externalCircleColor = getTargetColor()
        externalPaint.style = Paint.Style.FILL
    }

    override fun getSize(): Pair<Int, Int> {
        // Width and height are the outer diameter rounded up, e.g. radius 9.5 gives 19 and radius
        // 10 gives 20.
        val size = ceil(externalCircleRadius * 2).toInt()
        return Pair(size, size)
    }

    fun getUnselectedIconColor() = ResourceHelper.getColor(context, R.color.go_selector_icon_enable_unselected_color)

    fun getSelectedIconColor() = ResourceHelper.getColor(context, R.color.go_selector_icon_enable_selected_color)

    fun getCheckedRadius() = ResourceHelper.getDimensionSafe(
        context,
        R.dimen.go_single_selector_internal_circle_radius_checked
    )

    fun getUncheckedRadius() = ResourceHelper.getDimensionSafe(
        context,
        R.dimen.go_single_selector_internal_circle_radius_unchecked
    )

    fun applyDisabledColors() {
        if (mChecked) {
            internalCircleColor =
                ResourceHelper.getColor(
                    context,
                    R.color.go_selector_icon_background_color
                )
            externalCircleColor =
                ResourceHelper.getColor(
                    context,
                    R.color.go_selector_text_icon_disabled_color
                )
        } else {
            internalCircleColor =
                ResourceHelper.getColor(
                    context,
                    R.color.go_selector_icon_background_disabled_color
                )
            externalCircleColor =
                ResourceHelper.getColor(
                    context,
                    R.color.go_selector_text_icon_disabled_color
                )
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Compares with the host's current enabled flag, so it only acts when called before the
        // host records the new value.
        if (enabled == mContainer.isEnabled) return
        // Ending the running set first commits its checked flag, so the style chosen next matches
        // the finished state.
        cancelAnimation()
        if (enabled) updateStyle() else applyDisabledColors()
    }

    override fun animateToChecked() {
        cancelAnimation()
        val animator1 = ValueAnimator.ofFloat(getUncheckedRadius(), getCheckedRadius())
            .apply {
                duration = 200L
                addUpdateListener {
                    internalCircleRadius = it.animatedValue as Float
                    mContainer.invalidate()
                }
            }
        val animator2 = ValueAnimator.ofArgb(getUnselectedIconColor(), getSelectedIconColor())
            .apply {
                duration = 200L
                // The colour fade starts 100 ms after the radius change, so the whole set runs 300
                // ms.
                startDelay = 100
                addUpdateListener {
                    // While the host is disabled the grey outer colour is kept, but the view still
                    // redraws for the radius.
                    if (mContainer.isEnabled) {
                        externalCircleColor = it.animatedValue as Int
                    }
                    mContainer.invalidate()
                }
            }
        // cancelAnimation above has just cleared animatorSet, so a fresh set is built on each
        // call.
        if (animatorSet == null) {
            animatorSet = AnimatorSet()
        }
        animatorSet?.apply {
            playTogether(
                animator1, animator2
            )
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Also fires when cancelAnimation ends the set early, so an interrupted
                    // animation still commits the checked state.
                    mChecked = true
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    override fun animateToUnchecked() {
        cancelAnimation()
        val animator1 = ValueAnimator.ofFloat(getCheckedRadius(), getUncheckedRadius())
            .apply {
                duration = 200L
                addUpdateListener {
                    internalCircleRadius = it.animatedValue as Float
                    mContainer.invalidate()
                }
            }
        val animator2 = ValueAnimator.ofArgb(getSelectedIconColor(), getUnselectedIconColor())
            .apply {
                duration = 200L
                startDelay = 100
                addUpdateListener {
                    if (mContainer.isEnabled) {
                        externalCircleColor = it.animatedValue as Int
                    }
                    mContainer.invalidate()
                }
            }
        if (animatorSet == null) {
            animatorSet = AnimatorSet()
        }
        animatorSet?.apply {
            playTogether(
                animator1, animator2
            )
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Mirror of animateToChecked: the flag becomes false only once the set ends,
                    // normally or through cancelAnimation.
                    mChecked = false
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    override fun cancelAnimation() {
        // end rather than cancel jumps the animators to their final values and runs
        // onAnimationEnd, so mChecked is updated before the set is dropped.
        animatorSet?.end()
        animatorSet = null
    }

    override fun draw(canvas: Canvas) {
        internalPaint.color = internalCircleColor
        externalPaint.color = externalCircleColor
        val cx = mContainer.measuredWidth / 2f
        val cy = mContainer.measuredHeight / 2f
        // The outer circle is painted first so the inner circle sits on top of it.
        canvas.drawCircle(cx, cy, externalCircleRadius, externalPaint)
        canvas.drawCircle(cx, cy, internalCircleRadius, internalPaint)
    }
}

/*
 * Animates a horizontal slide from a start x to one of two edges and reports each frame's x and
 * the fixed y to an AnimationOffsetListener. startAnimation stores the start point and builds a
 * 0→1 animator whose duration is clamped to 50–400 ms. Each update goes to updatePosition. start()
 * must follow startAnimation, and the callback should be set before then so frames reach it.
 */
package com.garmetro.didi.global.merchant.common.floating.inner.anim

import android.animation.ValueAnimator
import app.anim.AnimationOffsetListener
import kotlin.math.abs

class SideMovingAnimation {
    private var animator: ValueAnimator? = null
    private var callback: AnimationOffsetListener? = null

    private var startX = 0
    private var startY = 0

    fun startAnimation(rightEnd: Int, leftEnd: Int, startX: Int, startY: Int) {
        this.startX = startX
        this.startY = startY

        animator = ValueAnimator.ofFloat(0f, 1f)
        // The ratio is startX as a fraction of rightEnd. A rightEnd of 0 gives 0 instead of
        // dividing by zero.
        val translationRatio = if (rightEnd != 0) (startX - 0f) / rightEnd else 0f
        // Duration shrinks as the start nears the edge: a ratio of 0.5 gives 400 * 0.5 = 200 ms,
        // while a ratio of 1 or more in magnitude counts as 0 and gives 400 ms.
        var animationDuration =
            (ANIMATION_DURATION * (1 - abs(if (abs(translationRatio) < 1) translationRatio else 0f))).toLong()
        if (animationDuration < 50) {
            animationDuration = 50
        }

        if (animationDuration > 400) {
            animationDuration = 400
        }

        animator?.duration = animationDuration
        animator?.addUpdateListener { animation ->
            updatePosition(rightEnd, leftEnd, animation)
        }
    }

    private fun updatePosition(rightEnd: Int, leftEnd: Int, animation: ValueAnimator) {
        val direction = animation.animatedValue as Float
        // A start at or right of 0 slides to rightEnd, a negative one to leftEnd, and targetX is
        // the distance left to cover.
        val targetX = if (startX >= 0) {
            rightEnd - startX
        } else {
            leftEnd - startX
        }
        // For startX 100, rightEnd 500 and fraction 0.5, this gives 100 + 200 = 300.
        val offsetX = startX + (targetX * direction).toInt()
        this.callback?.onAnimationOffset(offsetX, startY)
    }

    fun setCallback(callback: AnimationOffsetListener?) {
        this.callback = callback
    }

    fun start() {
        animator?.start()
    }

    companion object {
        private const val ANIMATION_DURATION = 400   // 默认时长
    }
}

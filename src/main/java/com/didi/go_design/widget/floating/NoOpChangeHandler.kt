/*
 * Gives the animator-based change handler an animator that touches neither view, so controller
 * views are swapped with no visible effect. Copies keep the same duration and push-removal
 * setting.
 */
package com.didi.go_design.widget.floating

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler
import com.didi.app.nova.skeleton.conductor.changehandler.AnimatorChangeHandler

/**
 * Controller's View切换时没有任何效果的ChangeHandler
 */
class NoOpChangeHandler : AnimatorChangeHandler {

    constructor()

    constructor(removesFromViewOnPush: Boolean) : super(removesFromViewOnPush)

    constructor(duration: Long, removesFromViewOnPush: Boolean) : super(duration, removesFromViewOnPush)

    override fun createAnimator(container: ViewGroup, from: View?, to: View?, isPush: kotlin.Boolean, toAddedToContainer: kotlin.Boolean): Animator {
        return AnimatorSet().apply {
            // A bare 0-to-1 int animator with no target or listener, so it changes no view
            // property and only its timing matters.
            playTogether(ValueAnimator.ofInt(0, 1))
        }
    }

    override fun copy(): ControllerChangeHandler {
        // Passes on the current duration and push-removal flag so the copy behaves like this
        // handler.
        return NoOpChangeHandler(getAnimationDuration(), removesFromViewOnPush())
    }
}

/*
 * Adapts Animator listener callbacks to Kotlin lambdas. Each single-event helper delegates to
 * addAnimatorListeners, which registers a new AnimatorListener; callbacks that were not given do
 * nothing.
 */
package com.didi.global.merchant.foundation.kotlin.ext

import android.animation.Animator

/*********************************************************************************
 * Animator 扩展
 ********************************************************************************/

fun Animator.onAnimationCancel2(action: (animator: Animator) -> Unit) {
    addAnimatorListeners(onCancel = action)
}

fun Animator.onAnimationEnd2(action: (animator: Animator) -> Unit) {
    addAnimatorListeners(onEnd = action)
}

fun Animator.onAnimationRepeat2(action: (animator: Animator) -> Unit) {
    addAnimatorListeners(onRepeat = action)
}

fun Animator.onAnimationStart2(action: (animator: Animator) -> Unit) {
    addAnimatorListeners(onStart = action)
}

/**
 * Each call adds another listener instead of replacing one. For example, calling onAnimationEnd2
 * twice runs both lambdas when the animation ends. Listeners stay attached until they are removed
 * from the Animator.
 */
fun Animator.addAnimatorListeners(
    onStart: ((animator: Animator) -> Unit)? = null,
    onEnd: ((animator: Animator) -> Unit)? = null,
    onCancel: ((animator: Animator) -> Unit)? = null,
    onRepeat: ((animator: Animator) -> Unit)? = null
) {
    addListener(object : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            onStart?.invoke(animation)
        }

        // This also fires after a cancel, right after onAnimationCancel.
        override fun onAnimationEnd(animation: Animator) {
            onEnd?.invoke(animation)
        }

        override fun onAnimationCancel(animation: Animator) {
            onCancel?.invoke(animation)
        }

        override fun onAnimationRepeat(animation: Animator) {
            onRepeat?.invoke(animation)
        }
    })
}

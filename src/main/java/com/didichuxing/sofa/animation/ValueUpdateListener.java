/*
 * Platform update listener that passes each frame's animated value to an AnimatorValueCallback,
 * paired with the wrapper Animator given at construction rather than the platform animator.
 */
package com.didichuxing.sofa.animation;

/**
 * 监听动画产生的动画值，并转发给{@link AnimatorValueCallback}。
 *
 * @see AnimatorValueCallback
 */
public class ValueUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {

    public Animator animator;
    public AnimatorValueCallback callback;

    public ValueUpdateListener(Animator animator, AnimatorValueCallback callback) {
        this.animator = animator;
        this.callback = callback;
    }

    @Override
    public void onAnimationUpdate(android.animation.ValueAnimator animation) {
        // With a null callback, each frame does nothing and the animated value is not even read.
        if (callback != null) {
            Object animValue = animation.getAnimatedValue();
            callback.onAnimationValue(this.animator, animValue);
        }
    }
}

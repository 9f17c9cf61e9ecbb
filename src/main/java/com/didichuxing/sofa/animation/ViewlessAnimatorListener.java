/*
 * Adapter attached to a platform animator that forwards its start and end events to an
 * AnimatorEventListener with the wrapper animator and always a null view, for animations that have
 * no target view.
 */
package com.didichuxing.sofa.animation;

import android.animation.AnimatorListenerAdapter;

/**
 * 将系统动画的开始和结束事件转发给{@link AnimatorEventListener}，不附带目标View。
 */
public class ViewlessAnimatorListener extends AnimatorListenerAdapter {

    public AnimatorEventListener listener;
    public Animator animator;

    public ViewlessAnimatorListener(Animator animator, AnimatorEventListener listener) {
        this.animator = animator;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(android.animation.Animator animation) {
        super.onAnimationEnd(animation);
        // The adapter detaches itself on end, so at most one end is reported for that platform
        // animator. It detaches even when listener is null.
        animation.removeListener(this);
        if (listener != null) {
            listener.onAnimationEnd(animator, null);
        }
    }

    @Override
    public void onAnimationStart(android.animation.Animator animation) {
        super.onAnimationStart(animation);
        if (listener != null) {
            listener.onAnimationStart(animator, null);
        }
    }
}

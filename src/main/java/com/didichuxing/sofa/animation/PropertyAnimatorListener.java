/*
 * Adapter attached to a platform animator that forwards its start and end events to an
 * AnimatorEventListener. It passes along the wrapper animator and the view read from the holder at
 * the moment of each event, which can be null once the view is collected.
 */
package com.didichuxing.sofa.animation;

import android.animation.AnimatorListenerAdapter;

/**
 * 将系统动画的开始和结束事件转发给{@link AnimatorEventListener}，并附带目标View。
 * 目标View被回收后，回调收到的View为null。
 */
public class PropertyAnimatorListener extends AnimatorListenerAdapter {

    public PropertyAnimatorHolder holder;
    public AnimatorEventListener listener;

    public Animator animator;

    public PropertyAnimatorListener(Animator animator, PropertyAnimatorHolder holder,
                                    AnimatorEventListener listener) {
        this.animator = animator;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(android.animation.Animator animation) {
        super.onAnimationEnd(animation);
        // The adapter detaches itself when the animation ends, so it reports at most one end for
        // that platform animator. It detaches even when listener is null.
        animation.removeListener(this);
        if (listener != null) {
            listener.onAnimationEnd(animator, holder.getView());
        }
    }

    @Override
    public void onAnimationStart(android.animation.Animator animation) {
        super.onAnimationStart(animation);
        if (listener != null) {
            listener.onAnimationStart(animator, holder.getView());
        }
    }
}

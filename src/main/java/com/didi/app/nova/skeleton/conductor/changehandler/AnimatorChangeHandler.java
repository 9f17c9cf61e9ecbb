package com.didi.app.nova.skeleton.conductor.changehandler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler;

/**
 * Change handler that adds the entering view, runs the animator of its subclass and then removes
 * the leaving view.
 */
public abstract class AnimatorChangeHandler extends ControllerChangeHandler {

    public static final long DEFAULT_ANIMATION_DURATION = -1;

    public long animationDuration;
    public boolean removesFromViewOnPush;
    public Animator animator;

    public AnimatorChangeHandler() {
        this(DEFAULT_ANIMATION_DURATION, true);
    }

    public AnimatorChangeHandler(boolean removesFromViewOnPush) {
        this(DEFAULT_ANIMATION_DURATION, removesFromViewOnPush);
    }

    public AnimatorChangeHandler(long duration) {
        this(duration, true);
    }

    public AnimatorChangeHandler(long duration, boolean removesFromViewOnPush) {
        this.animationDuration = duration;
        this.removesFromViewOnPush = removesFromViewOnPush;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    @Override
    public boolean removesFromViewOnPush() {
        return removesFromViewOnPush;
    }

    @NonNull
    public abstract Animator createAnimator(@NonNull ViewGroup container, @Nullable View from, @Nullable View to,
                                            boolean isPush, boolean toAddedToContainer);

    /**
     * Puts the leaving view back as it was before the animation.
     */
    public void resetFromView(@NonNull View from) {
    }

    @Override
    public void performChange(@NonNull final ViewGroup container, @Nullable final View from, @Nullable final View to,
                              final boolean isPush, @NonNull final ControllerChangeCompletedListener changeListener) {
        boolean toAddedToContainer = false;
        if (to != null && to.getParent() == null) {
            if (isPush || from == null) {
                container.addView(to);
            } else {
                container.addView(to, container.indexOfChild(from));
            }
            toAddedToContainer = true;
        }
        animator = createAnimator(container, from, to, isPush, toAddedToContainer);
        if (animationDuration > 0) {
            animator.setDuration(animationDuration);
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                if (from != null && (!isPush || removesFromViewOnPush)) {
                    container.removeView(from);
                    resetFromView(from);
                }
                changeListener.onChangeCompleted();
            }
        });
        animator.start();
    }
}

package com.didi.app.nova.skeleton.conductor.changehandler;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler;

/**
 * Cross-fades the two views.
 */
public class FadeChangeHandler extends AnimatorChangeHandler {

    public FadeChangeHandler() {
    }

    public FadeChangeHandler(boolean removesFromViewOnPush) {
        super(removesFromViewOnPush);
    }

    public FadeChangeHandler(long duration, boolean removesFromViewOnPush) {
        super(duration, removesFromViewOnPush);
    }

    @NonNull
    @Override
    public Animator createAnimator(@NonNull ViewGroup container, @Nullable View from, @Nullable View to,
                                   boolean isPush, boolean toAddedToContainer) {
        AnimatorSet set = new AnimatorSet();
        if (to != null) {
            set.play(ObjectAnimator.ofFloat(to, View.ALPHA, toAddedToContainer ? 0 : to.getAlpha(), 1));
        }
        if (from != null && (!isPush || removesFromViewOnPush())) {
            set.play(ObjectAnimator.ofFloat(from, View.ALPHA, 0));
        }
        return set;
    }

    @Override
    public void resetFromView(@NonNull View from) {
        from.setAlpha(1);
    }

    @NonNull
    @Override
    public ControllerChangeHandler copy() {
        return new FadeChangeHandler(getAnimationDuration(), removesFromViewOnPush());
    }
}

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
 * Slides the entering view up from the bottom on push and the leaving view down on pop.
 */
public class DefaultVerticalChangeHandler extends AnimatorChangeHandler {

    public DefaultVerticalChangeHandler() {
    }

    public DefaultVerticalChangeHandler(boolean removesFromViewOnPush) {
        super(removesFromViewOnPush);
    }

    public DefaultVerticalChangeHandler(long duration, boolean removesFromViewOnPush) {
        super(duration, removesFromViewOnPush);
    }

    @NonNull
    @Override
    public Animator createAnimator(@NonNull ViewGroup container, @Nullable View from, @Nullable View to,
                                   boolean isPush, boolean toAddedToContainer) {
        AnimatorSet set = new AnimatorSet();
        if (isPush) {
            if (to != null) {
                set.play(ObjectAnimator.ofFloat(to, View.TRANSLATION_Y, container.getHeight(), 0));
            }
        } else if (from != null) {
            set.play(ObjectAnimator.ofFloat(from, View.TRANSLATION_Y, 0, container.getHeight()));
        }
        return set;
    }

    @Override
    public void resetFromView(@NonNull View from) {
        from.setTranslationY(0);
    }

    @NonNull
    @Override
    public ControllerChangeHandler copy() {
        return new DefaultVerticalChangeHandler(getAnimationDuration(), removesFromViewOnPush());
    }
}

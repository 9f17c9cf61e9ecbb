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
 * Horizontal slide used for pages by default.
 */
public class DefaultAnimatorChangeHandler extends AnimatorChangeHandler {

    public DefaultAnimatorChangeHandler() {
    }

    public DefaultAnimatorChangeHandler(boolean removesFromViewOnPush) {
        super(removesFromViewOnPush);
    }

    public DefaultAnimatorChangeHandler(long duration, boolean removesFromViewOnPush) {
        super(duration, removesFromViewOnPush);
    }

    @NonNull
    @Override
    public Animator createAnimator(@NonNull ViewGroup container, @Nullable View from, @Nullable View to,
                                   boolean isPush, boolean toAddedToContainer) {
        AnimatorSet set = new AnimatorSet();
        if (isPush) {
            if (to != null) {
                set.play(ObjectAnimator.ofFloat(to, View.TRANSLATION_X, container.getWidth(), 0));
            }
        } else if (from != null) {
            set.play(ObjectAnimator.ofFloat(from, View.TRANSLATION_X, 0, container.getWidth()));
        }
        return set;
    }

    @Override
    public void resetFromView(@NonNull View from) {
        from.setTranslationX(0);
    }

    @NonNull
    @Override
    public ControllerChangeHandler copy() {
        return new DefaultAnimatorChangeHandler(getAnimationDuration(), removesFromViewOnPush());
    }
}

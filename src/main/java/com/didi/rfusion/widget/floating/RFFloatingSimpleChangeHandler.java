/*
 * A change handler whose animation leaves both views untouched. createAnimator returns a set
 * holding a single int animator from 0 to 1 with no update listener, so time passes but nothing
 * moves or fades. The constructors pass the duration and the removal flag to the base class, and
 * copy rebuilds a handler with the same two values. resetFromView is empty because nothing on the
 * outgoing view is changed.
 */
package com.didi.rfusion.widget.floating;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler;
import com.didi.app.nova.skeleton.conductor.changehandler.BaseAnimatorChangeHandler;

public class RFFloatingSimpleChangeHandler extends BaseAnimatorChangeHandler {
    public RFFloatingSimpleChangeHandler() {
    }

    public RFFloatingSimpleChangeHandler(boolean removesFromViewOnPush) {
        super(removesFromViewOnPush);
    }

    public RFFloatingSimpleChangeHandler(long duration) {
        super(duration);
    }

    public RFFloatingSimpleChangeHandler(long duration, boolean removesFromViewOnPush) {
        super(duration, removesFromViewOnPush);
    }

    @NonNull
    @Override
    public ControllerChangeHandler copy() {
        // Both settings are passed on so the copy has the same duration and removal behaviour as
        // this handler.
        return new RFFloatingSimpleChangeHandler(getAnimationDuration(), removesFromViewOnPush());
    }

    @Override
    public void resetFromView(@NonNull View from) {

    }

    @NonNull
    @Override
    public Animator createAnimator(@NonNull ViewGroup container,
                                   @Nullable View from,
                                   @Nullable View to,
                                   boolean isPush,
                                   boolean toAddedToContainer) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Gives the set one animator to run. It drives no property, so the from and to views are
        // left as they are.
        animatorSet.playTogether(ValueAnimator.ofInt(0, 1));
        return animatorSet;
    }
}

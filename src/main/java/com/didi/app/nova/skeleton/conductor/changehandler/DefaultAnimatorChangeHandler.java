package com.didi.app.nova.skeleton.conductor.changehandler;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler;

/**
 * Horizontal slide used for pages by default.
 */
public class DefaultAnimatorChangeHandler extends PushChangeHandler {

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
    public ControllerChangeHandler copy() {
        return new DefaultAnimatorChangeHandler(getAnimationDuration(), removesFromViewOnPush());
    }
}

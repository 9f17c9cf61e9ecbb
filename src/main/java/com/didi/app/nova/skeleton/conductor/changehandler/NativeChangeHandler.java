package com.didi.app.nova.skeleton.conductor.changehandler;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler;

/**
 * Platform-style horizontal slide of pages.
 */
public class NativeChangeHandler extends PushChangeHandler {

    public NativeChangeHandler() {
    }

    public NativeChangeHandler(boolean removesFromViewOnPush) {
        super(removesFromViewOnPush);
    }

    public NativeChangeHandler(long duration, boolean removesFromViewOnPush) {
        super(duration, removesFromViewOnPush);
    }

    @NonNull
    @Override
    public ControllerChangeHandler copy() {
        return new NativeChangeHandler(getAnimationDuration(), removesFromViewOnPush());
    }
}

package com.didi.app.nova.skeleton.conductor.changehandler;

public abstract class BaseAnimatorChangeHandler extends AnimatorChangeHandler {

    public BaseAnimatorChangeHandler() {
    }

    public BaseAnimatorChangeHandler(boolean removesFromViewOnPush) {
        super(removesFromViewOnPush);
    }

    public BaseAnimatorChangeHandler(long duration) {
        super(duration);
    }

    public BaseAnimatorChangeHandler(long duration, boolean removesFromViewOnPush) {
        super(duration, removesFromViewOnPush);
    }
}

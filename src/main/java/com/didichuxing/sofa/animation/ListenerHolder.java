/*
 * Holds one mutable AnimatorEventListener, with a getter and setter, for subclasses such as
 * PropertyAnimatorHolder.
 */
package com.didichuxing.sofa.animation;

public abstract class ListenerHolder {

    public AnimatorEventListener listener;

    public AnimatorEventListener getListener() {
        return listener;
    }

    public void setListener(AnimatorEventListener listener) {
        this.listener = listener;
    }
}

/*
 * Gives both AnimatorEventListener callbacks empty bodies, so a subclass overrides only the events
 * it needs; being abstract, the class must be subclassed.
 */
package com.didichuxing.sofa.animation;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * 简单实现{@link AnimatorEventListener}。
 * 只关注某些回调时，可以继承此类并重写特定回调即可。
 */
public abstract class SimpleAnimatorListener implements AnimatorEventListener {

    @Override
    public void onAnimationStart(Animator animator, @Nullable View targetView) {

    }

    @Override
    public void onAnimationEnd(Animator animator, @Nullable View targetView) {

    }
}

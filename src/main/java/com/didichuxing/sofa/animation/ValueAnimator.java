package com.didichuxing.sofa.animation;

/**
 * 值动画，由{@link ValueAnimatorPlayer}组合播放。
 */
public class ValueAnimator extends Animator {

    @Override
    public Animator newComposite() {
        return new ValueAnimator();
    }
}

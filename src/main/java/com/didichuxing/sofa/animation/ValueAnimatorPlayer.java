package com.didichuxing.sofa.animation;

/**
 * 值动画播放器：把若干值动画组合为顺序或同时播放的一个{@link ValueAnimator}。
 */
public class ValueAnimatorPlayer implements AnimatorPlayer {

    public final ValueAnimator animator = new ValueAnimator();

    @Override
    public Animator playSequentially(Animator... animators) {
        return animator.playSequentially(animators);
    }

    @Override
    public Animator playTogether(Animator... animators) {
        return animator.playTogether(animators);
    }
}

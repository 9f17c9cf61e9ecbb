/*
 * Builder whose duration, repeat, delay, evaluator and interpolator methods all return this
 * without changing anything, so holders keep their defaults. The methods inherited from
 * AnimatorBuilder are not overridden: target-view changes, property values, then-tasks, presets
 * and start still run and reach the FakeAnimator, since AnimatorFactory returns this builder in
 * fake mode.
 */
package com.didichuxing.sofa.animation;

import android.animation.TypeEvaluator;
import android.view.animation.Interpolator;

/**
 * 无操作的构建器。
 * 所有动画参数设置方法都不生效，内部使用{@link FakeAnimator}。
 */
public class NoOpAnimatorBuilder extends AnimatorBuilder {

    public NoOpAnimatorBuilder() {
        super();
        // The animator must exist before any target view is set, because the inherited target-view
        // methods call it at once and builderFor calls setTargetView right after construction.
        this.animator = new FakeAnimator();
    }

    /**
     * Returning this keeps call chains written for the real builder compiling and running
     * unchanged.
     */
    @Override
    public AnimatorBuilder setDuration(int duration) {
        return this;
    }

    @Override
    public AnimatorBuilder setEvaluator(TypeEvaluator evaluator) {
        return this;
    }

    @Override
    public AnimatorBuilder setInterpolator(Interpolator interpolator) {
        return this;
    }

    @Override
    public AnimatorBuilder overshoot() {
        return this;
    }

    @Override
    public AnimatorBuilder setRepeatCount(int repeatCount) {
        return this;
    }

    @Override
    public AnimatorBuilder repeatInfinite() {
        return this;
    }

    @Override
    public AnimatorBuilder repeatReverse() {
        return this;
    }

    @Override
    public AnimatorBuilder repeatRestart() {
        return this;
    }

    @Override
    public AnimatorBuilder setStartDelay(long startDelay) {
        return this;
    }

    @Override
    public AnimatorBuilder bounceEvaluator() {
        return this;
    }

    @Override
    public AnimatorBuilder elasticEvaluator() {
        return this;
    }

    @Override
    public AnimatorBuilder accelerate() {
        return this;
    }

    @Override
    public AnimatorBuilder accelerateDecelerate() {
        return this;
    }

    @Override
    public AnimatorBuilder anticipate() {
        return this;
    }

    @Override
    public AnimatorBuilder anticipateOvershoot() {
        return this;
    }

    @Override
    public AnimatorBuilder bounceInterpolator() {
        return this;
    }

    @Override
    public AnimatorBuilder decelerate() {
        return this;
    }
}

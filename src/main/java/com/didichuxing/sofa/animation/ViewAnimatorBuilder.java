/*
 * View-backed builder whose constructor creates a ViewAnimator and whose setters all write to the
 * current holder, so a target view must be set first. Settings reach only that holder: after
 * addTargetView, the new holder starts again at duration 1000, linear interpolation, no repeat and
 * no delay.
 */
package com.didichuxing.sofa.animation;

import android.animation.TypeEvaluator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

/**
 * 基于View属性动画的构建器实现。
 */
public class ViewAnimatorBuilder extends AnimatorBuilder {

    public ViewAnimatorBuilder() {
        super();
        animator = new ViewAnimator();
    }

    @Override
    public AnimatorBuilder setDuration(int duration) {
        // The holder replaces durations of zero or less with 1000, so setDuration(0) or
        // setDuration(-5) both give 1000 ms.
        holder.setDuration(duration);
        return this;
    }

    @Override
    public AnimatorBuilder setEvaluator(TypeEvaluator evaluator) {
        holder.setEvaluator(evaluator);
        return this;
    }

    @Override
    public AnimatorBuilder setInterpolator(Interpolator interpolator) {
        holder.setInterpolator(interpolator);
        return this;
    }

    @Override
    public AnimatorBuilder overshoot() {
        // Each interpolator shortcut replaces the holder's interpolator, so the last one called
        // wins; for example accelerate().decelerate() leaves a DecelerateInterpolator.
        holder.setInterpolator(new OvershootInterpolator());
        return this;
    }

    @Override
    public AnimatorBuilder setRepeatCount(int repeatCount) {
        holder.setRepeatCount(repeatCount);
        return this;
    }

    @Override
    public AnimatorBuilder repeatInfinite() {
        // The holder treats -1 as repeating without end.
        holder.setRepeatCount(-1);
        return this;
    }

    @Override
    public AnimatorBuilder repeatReverse() {
        holder.setRepeatMode(1);
        return this;
    }

    @Override
    public AnimatorBuilder repeatRestart() {
        holder.setRepeatMode(2);
        return this;
    }

    @Override
    public AnimatorBuilder setStartDelay(long startDelay) {
        // The holder clamps a negative delay to 0.
        holder.setStartDelay(startDelay);
        return this;
    }

    @Override
    public AnimatorBuilder bounceEvaluator() {
        // Each call sets a new evaluator instance on the holder, replacing any evaluator set
        // earlier.
        holder.setEvaluator(new BounceEvaluator(0));
        return this;
    }

    @Override
    public AnimatorBuilder elasticEvaluator() {
        holder.setEvaluator(new ElasticEvaluator(0));
        return this;
    }

    @Override
    public AnimatorBuilder accelerate() {
        holder.setInterpolator(new AccelerateInterpolator());
        return this;
    }

    @Override
    public AnimatorBuilder accelerateDecelerate() {
        holder.setInterpolator(new AccelerateDecelerateInterpolator());
        return this;
    }

    @Override
    public AnimatorBuilder anticipate() {
        holder.setInterpolator(new AnticipateInterpolator());
        return this;
    }

    @Override
    public AnimatorBuilder anticipateOvershoot() {
        holder.setInterpolator(new AnticipateOvershootInterpolator());
        return this;
    }

    @Override
    public AnimatorBuilder bounceInterpolator() {
        holder.setInterpolator(new BounceInterpolator());
        return this;
    }

    @Override
    public AnimatorBuilder decelerate() {
        holder.setInterpolator(new DecelerateInterpolator());
        return this;
    }

}

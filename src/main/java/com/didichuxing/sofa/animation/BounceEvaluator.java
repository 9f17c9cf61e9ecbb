/*
 * Bounce easing that eases from the start value to start plus change in four parabolic arcs, each
 * one smaller than the last.
 */
package com.didichuxing.sofa.animation;

/**
 * 模拟类似篮球那样弹跳变换的估值器。
 * 非线性。
 */
public class BounceEvaluator extends EasingEvaluator {

    public BounceEvaluator(float startValue) {
        super(startValue);
    }

    @Override
    public Float ease(float durationValue, float startValue, float changeValue, float duration) {
        // The condition first normalizes time to t in 0..1 and then picks an arc split at 1/2.75,
        // 2/2.75 and 2.5/2.75. For example, t = 1 takes the last branch: 1 - 2.625/2.75 ≈ 0.04545,
        // squared times 7.5625 gives 0.015625, and adding 0.984375 yields exactly start + change.
        if ((durationValue /= duration) < (1 / 2.75f)) {
            return changeValue * (7.5625f * durationValue * durationValue) + startValue;
        } else if (durationValue < (2 / 2.75f)) {
            return changeValue * (7.5625f * (durationValue -= (1.5f / 2.75f)) * durationValue + .75f) + startValue;
        } else if (durationValue < (2.5f / 2.75f)) {
            return changeValue * (7.5625f * (durationValue -= (2.25f / 2.75f)) * durationValue + .9375f) + startValue;
        } else {
            return changeValue * (7.5625f * (durationValue -= (2.625f / 2.75f)) * durationValue + .984375f) + startValue;
        }
    }

}

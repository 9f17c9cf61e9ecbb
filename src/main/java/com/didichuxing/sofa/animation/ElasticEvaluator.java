/*
 * Elastic easing: an exponentially shrinking sine wave that settles on the end value.
 */
package com.didichuxing.sofa.animation;

/**
 * 弹性估值器。
 * 非线性。
 */
public class ElasticEvaluator extends EasingEvaluator {

    public ElasticEvaluator(float startValue) {
        super(startValue);
    }

    @Override
    public Float ease(float durationValue, float c, float b, float d) {
        // c receives the start value and b the change, so time 0 returns the start and normalized
        // time 1 returns start plus change. Other times oscillate with period 0.3·d.
        if (durationValue == 0f) {
            return c;
        } else if ((durationValue /= d) == 1) {
            return c + b;
        }
        float p = d * .3f;
        float s = p / 4;
        return (float) Math.pow(2, -10 * durationValue) * b
                * (float) Math.sin((durationValue * d - s) * (float) (2 * Math.PI) / p) + b + c;
    }

}

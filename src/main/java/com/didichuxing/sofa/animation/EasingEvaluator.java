package com.didichuxing.sofa.animation;

import android.animation.TypeEvaluator;

/**
 * 缓动估值器。
 */
public abstract class EasingEvaluator implements TypeEvaluator<Number> {

    /*
     * 时长刻度。
     * 进度乘以该值得到当前时间值，该值同时作为总时长传给{@link #ease}。
     * 可使用{@link #setStartValue(float)}方法更新。
     */
    public float startValue;

    /**
     * startValue is the time scale, not an animated value.
     */
    public EasingEvaluator(float startValue) {
        this.startValue = startValue;
    }

    /**
     * 计算当前进度在变化范围内的对应值。
     *
     * @param durationValue 当前时间值
     * @param startValue    开始值
     * @param changeValue   变化量（结束值减开始值）
     * @param duration      总时长
     * @return 当前进度的变化值
     */
    public abstract Float ease(float durationValue, float startValue, float changeValue, float duration);

    @Override
    public final Float evaluate(float fraction, Number startValue, Number endValue) {
        return ease(this.startValue * fraction,
                startValue.floatValue(),
                endValue.floatValue() - startValue.floatValue(),
                this.startValue);
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
    }
}

package com.didichuxing.sofa.animation;

import android.animation.TypeEvaluator;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录一个目标View的属性动画配置：属性值、时长、重复、插值器、估值器和延时。
 * 目标View以弱引用持有。
 */
public class PropertyAnimatorHolder extends ListenerHolder {

    // 属性集
    public List<PropertyValues> valueHolders;
    // 估值器
    public TypeEvaluator evaluator;

    // 目标view，如果被回收，那么目标将为null。
    public WeakReference<View> viewRef;
    // 动画时长
    public final int DEFAULT_DURATION = 1000;

    /**
     * In milliseconds. setDuration restores this value for zero or negative input.
     */
    public int duration = DEFAULT_DURATION;
    // 重复次数
    // 0 不重复，-1 无数次，正数 具体次数
    public int repeatCount = 0;
    // 重复模式
    public int repeatMode = 1;
    // 默认使用线性
    public Interpolator interpolator = new LinearInterpolator();

    public final long DEFAULT_START_DELAY = 0;
    /**
     * setStartDelay restores this value for negative input.
     */
    public long startDelay = DEFAULT_START_DELAY;

    public PropertyAnimatorHolder(View view) {
        this.valueHolders = new ArrayList<>();
        this.evaluator = null;
        // A null view gives a null reference, so getView reports it the same way as a collected
        // view.
        this.viewRef = view == null ? null : new WeakReference<>(view);
    }

    /**
     * 构建一个X轴动画效果。
     *
     * @param xValues 变化值
     * @return 对象当前
     */
    public PropertyAnimatorHolder xValues(float... xValues) {
        addValueHolder(PropertyNames.PROPERTY_X, xValues);
        return this;
    }

    /**
     * 构建一个Y轴动画效果。
     *
     * @param yValues 变化值
     * @return 对象本身
     */
    public PropertyAnimatorHolder yValues(float... yValues) {
        addValueHolder(PropertyNames.PROPERTY_Y, yValues);
        return this;
    }

    /**
     * 透明度动画。
     *
     * @param alphas 透明度
     * @return 本身
     */
    public PropertyAnimatorHolder alpha(float... alphas) {
        addValueHolder(PropertyNames.ALPHA, alphas);
        return this;
    }

    /**
     * 构建一个带属性结果集的变化内容。
     *
     * @param name   结果名称
     * @param values 变化结果集
     */
    public final void addValueHolder(String name, float... values) {
        // Appends with no check for duplicates, empty value arrays or null names.
        PropertyValues propertyValuesHolder = PropertyValues.of(name, values);
        valueHolders.add(propertyValuesHolder);
    }

    /**
     * 获取动画时长。
     *
     * @return 动画时长
     */
    public int getDuration() {
        return duration;
    }

    /**
     * 获取动画估值器。
     *
     * @return 动画估值器
     */
    public TypeEvaluator getEvaluator() {
        return evaluator;
    }

    /**
     * 获取动画插值器。
     *
     * @return 动画插值器
     */
    public Interpolator getInterpolator() {
        return interpolator;
    }

    /**
     * 获取所有已记录的属性变化。
     */
    public List<PropertyValues> getValueHolders() {
        // Returns the live list, so a caller's changes alter what this holder animates.
        return valueHolders;
    }

    /**
     * 获取重复次数。
     *
     * @return 重复N次，{@code -1}表示无限重复，{@code 0}表示不重复
     */
    public int getRepeatCount() {
        return repeatCount;
    }

    /**
     * 重复模式。
     *
     * @return 重复模式
     */
    public int getRepeatMode() {
        return repeatMode;
    }

    /**
     * 获取动画延时时长。
     *
     * @return 延时
     */
    public long getStartDelay() {
        return startDelay;
    }

    /**
     * 获取被处理的View。
     * 该值可能为null，这种情况通常发生在View被回收之后。
     * 使用者需要处理null值情况。
     *
     * @return View
     */
    @Nullable
    public View getView() {
        // Null when no view was given or the view has been collected.
        return viewRef == null ? null : viewRef.get();
    }

    /**
     * 构建一个动画结果集。
     *
     * @param propertyName 结果集名称
     * @param values       变化值
     */
    public PropertyAnimatorHolder addProperty(String propertyName, float... values) {
        addValueHolder(propertyName, values);
        return this;
    }

    /**
     * 构建一个旋转视图动画。
     *
     * @param degrees 角度
     */
    public PropertyAnimatorHolder rotation(float... degrees) {
        addValueHolder(PropertyNames.ROTATION, degrees);
        return this;
    }

    /**
     * 构建一个水平缩放动画。
     *
     * @param scales 缩放比值
     */
    public PropertyAnimatorHolder scaleX(float... scales) {
        addValueHolder(PropertyNames.SCALE_X, scales);
        return this;
    }

    /**
     * 构建一个垂直缩放动画。
     *
     * @param scales 缩放比值
     */
    public PropertyAnimatorHolder scaleY(float... scales) {
        addValueHolder(PropertyNames.SCALE_Y, scales);
        return this;
    }

    /**
     * 设置动画时长。
     *
     * @param duration 动画时长
     */
    public void setDuration(int duration) {
        // Example: 0 or -50 becomes 1000; 300 stays 300.
        if (duration <= 0) {
            this.duration = DEFAULT_DURATION;
        } else {
            this.duration = duration;
        }
    }

    /**
     * 设置类型估值器。
     *
     * @param evaluator 类型估值器
     */
    public void setEvaluator(TypeEvaluator evaluator) {
        this.evaluator = evaluator;
    }

    /**
     * 设置动画插值器。
     *
     * @param interpolator 动画插值器
     */
    public void setInterpolator(Interpolator interpolator) {
        // A null interpolator is stored as given and replaces the linear default.
        this.interpolator = interpolator;
    }

    /**
     * 重复次数。
     *
     * @param repeatCount 重复N次
     */
    public void setRepeatCount(int repeatCount) {
        // Stored without checking, so values below -1 are kept as they are.
        this.repeatCount = repeatCount;
    }

    /**
     * 每次重复时，设置重复模式。
     *
     * @param repeatMode 每次重新执行时重复模式
     */
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /**
     * 开始动画前的延时时长。
     *
     * @param startDelay 动画延时时长
     */
    public void setStartDelay(long startDelay) {
        // Example: -5 becomes 0; 200 stays 200.
        if (startDelay < 0) {
            this.startDelay = DEFAULT_START_DELAY;
        } else {
            this.startDelay = startDelay;
        }
    }

    /**
     * 构建水平偏移动画。
     *
     * @param xValues 偏移值
     * @return 本身
     */
    public PropertyAnimatorHolder translationX(float... xValues) {
        addValueHolder(PropertyNames.TRANSLATION_X, xValues);
        return this;
    }

    /**
     * 构建垂直偏移动画。
     *
     * @param yValues 偏移值
     * @return 本身
     */
    public PropertyAnimatorHolder translationY(float... yValues) {
        addValueHolder(PropertyNames.TRANSLATION_Y, yValues);
        return this;
    }
}

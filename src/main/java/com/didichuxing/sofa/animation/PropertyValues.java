package com.didichuxing.sofa.animation;

import android.animation.PropertyValuesHolder;

/**
 * 一个属性名及其关键帧的值，播放时转为系统的{@link PropertyValuesHolder}。
 */
public class PropertyValues {

    public String name;
    public float[] values;

    public PropertyValues(String name, float... values) {
        this.name = name;
        this.values = values;
    }

    public static PropertyValues of(String name, float... values) {
        return new PropertyValues(name, values);
    }

    public String getName() {
        return name;
    }

    public float[] getValues() {
        return values;
    }

    public PropertyValuesHolder toHolder() {
        return PropertyValuesHolder.ofFloat(name, values);
    }
}

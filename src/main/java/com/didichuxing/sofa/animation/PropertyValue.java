/*
 * Pairs one property name with a single float value. The static of factory only calls the
 * constructor, and the public fields can also be changed directly.
 */
package com.didichuxing.sofa.animation;

/**
 * 表示属性的键值对。
 */
public class PropertyValue {

    public String name;
    public float value;

    public PropertyValue(String name, float value) {
        this.name = name;
        this.value = value;
    }

    /**
     * 创建一个属性值包装。
     */
    public static PropertyValue of(String name, float value) {
        return new PropertyValue(name, value);
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }
}

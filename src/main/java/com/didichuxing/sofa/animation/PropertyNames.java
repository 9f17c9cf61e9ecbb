/*
 * Property name strings that PropertyAnimatorHolder's shortcut methods record with their values;
 * PROPERTY_X and PROPERTY_Y serve xValues and yValues, separate from the translation names.
 */
package com.didichuxing.sofa.animation;

/**
 * 属性动画使用的属性名。
 */
public interface PropertyNames {

    public static final String TRANSLATION_X = "translationX";
    public static final String TRANSLATION_Y = "translationY";
    public static final String ROTATION = "rotation";
    public static final String SCALE_X = "scaleX";
    public static final String SCALE_Y = "scaleY";
    public final static String ALPHA = "alpha";

    public static final String PROPERTY_X = "X";
    public static final String PROPERTY_Y = "Y";
}

/*
 * Wraps a platform TypedArray so that color state lists and drawables referenced by resource id
 * are loaded through AppCompatResources with this wrapper's context, while every other getter
 * simply forwards to the wrapped array. Instances come from three static factories that mirror the
 * Context.obtainStyledAttributes overloads, or from the public constructor with an array the
 * caller already holds. All getters read the same TypedArray, so the caller must finish reading
 * and then call recycle exactly once; after recycling, no getter may be used.
 */
package com.didi.rfusion.material.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * 类似{@code TypedArray}的封装类，颜色和Drawable资源通过{@code AppCompatResources}加载.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class TintTypedArray {

    /**
     * Wraps a call to {@link Context#obtainStyledAttributes(int, int[])} and returns an
     * instance of this class.
     */
    public static TintTypedArray fromResourceStyle(
            Context context, int defStyleRes, int[] attrs) {
        // Resolves attrs against the given style resource alone, with no XML attribute set
        // involved.
        return new TintTypedArray(context, context.obtainStyledAttributes(defStyleRes, attrs));
    }

    /**
     * Wraps a call to {@link Context#obtainStyledAttributes(AttributeSet, int[])} and returns an
     * instance of this class.
     */
    public static TintTypedArray fromAttributeSet(Context context, AttributeSet set, int[] attrs) {
        return new TintTypedArray(context, context.obtainStyledAttributes(set, attrs));
    }

    /**
     * Wraps a call to {@link Context#obtainStyledAttributes(AttributeSet, int[], int, int)} and
     * returns an instance of this class.
     */
    public static TintTypedArray fromAttributeSetWithDefaults(Context context, AttributeSet set,
                                               int[] attrs, int defStyleAttr, int defStyleRes) {
        // The platform resolves each attribute from the attribute set first, then from the theme's
        // defStyleAttr, and falls back to defStyleRes only when defStyleAttr supplies nothing.
        return new TintTypedArray(context, context.obtainStyledAttributes(set, attrs, defStyleAttr,
                defStyleRes));
    }

    /**
     * Context passed to AppCompatResources when loading color state lists and drawables; it is not
     * used by the forwarding getters.
     */
    public final Context context;
    public final TypedArray typedArray;

    public TypedValue peekedValue;

    public TintTypedArray(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    /**
     * Counts every requested attribute, whether or not it has a value, unlike getIndexCount.
     */
    public int getLength() {
        return typedArray.length();
    }

    /**
     * Returns the raw, unresolved TypedValue, or null when the attribute has no value.
     */
    public TypedValue getPeekValue(int index) {
        return typedArray.peekValue(index);
    }

    /**
     * Hands the wrapped array back to the platform pool; this wrapper must not be read afterwards.
     */
    public void recycle() {
        typedArray.recycle();
    }

    //===========以下为TypedArray的常用方法，这里只做转发================

    public boolean getBoolean(int index, boolean defValue) {
        return typedArray.getBoolean(index, defValue);
    }

    /**
     * TypedArray only exposes changing configurations from API 21 onward, so callers must guard
     * older devices.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public int getChangingConfigurations() {
        return typedArray.getChangingConfigurations();
    }

    public int getColor(int index, int defValue) {
        return typedArray.getColor(index, defValue);
    }

    /**
     * Loads a non-zero resource reference through AppCompatResources so the list is built against
     * this context, and falls back to the platform call when the attribute is missing, has no
     * resource id, or AppCompat returns null.
     */
    public ColorStateList getColorStateList(int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            // A literal value such as "#FF0000" has resource id 0, so it skips AppCompat and the
            // platform builds a single-color list.
            if (resourceId != 0) {
                ColorStateList value;
                if ((value = AppCompatResources.getColorStateList(context, resourceId)) != null) {
                    return value;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    public float getDimension(int index, float defValue) {
        return typedArray.getDimension(index, defValue);
    }

    /**
     * Truncates the pixel value, whereas getDimensionPixelSize rounds and keeps a non-zero size at
     * least one pixel; for 1.6px, this returns 1 and that returns 2.
     */
    public int getDimensionPixelOffset(int index, int defValue) {
        return typedArray.getDimensionPixelOffset(index, defValue);
    }

    public int getDimensionPixelSize(int index, int defValue) {
        return typedArray.getDimensionPixelSize(index, defValue);
    }

    /**
     * Unlike getColorStateList, a non-zero resource id returns AppCompat's result directly, even
     * when it is null, without falling back to the platform.
     */
    public Drawable getDrawable(int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                return AppCompatResources.getDrawable(context, resourceId);
            }
        }
        return typedArray.getDrawable(index);
    }

    public float getFloat(int index, float defValue) {
        return typedArray.getFloat(index, defValue);
    }

    public float getFraction(int index, int base, int pbase, float defValue) {
        return typedArray.getFraction(index, base, pbase, defValue);
    }

    /**
     * Maps a position from 0 to getIndexCount() - 1 onto the attribute index that actually holds a
     * value, for looping over only the set attributes.
     */
    public int getIndex(int at) {
        return typedArray.getIndex(at);
    }

    public int getIndexCount() {
        return typedArray.getIndexCount();
    }

    public int getInt(int index, int defValue) {
        return typedArray.getInt(index, defValue);
    }

    public int getInteger(int index, int defValue) {
        return typedArray.getInteger(index, defValue);
    }

    public int getLayoutDimension(int index, int defValue) {
        return typedArray.getLayoutDimension(index, defValue);
    }

    /**
     * The string is not a fallback value: the platform overload throws when the attribute is
     * absent and uses the string as the attribute name in its message.
     */
    public int getLayoutDimensionFromString(int index, String defValue) {
        return typedArray.getLayoutDimension(index, defValue);
    }

    public String getNonResourceString(int index) {
        return typedArray.getNonResourceString(index);
    }

    public String getPositionDescription() {
        return typedArray.getPositionDescription();
    }

    public int getResourceId(int index, int defValue) {
        return typedArray.getResourceId(index, defValue);
    }

    public Resources getResources() {
        return typedArray.getResources();
    }

    public String getString(int index) {
        return typedArray.getString(index);
    }

    public CharSequence getText(int index) {
        return typedArray.getText(index);
    }

    public CharSequence[] getTextArray(int index) {
        return typedArray.getTextArray(index);
    }

    public int getType(int index) {
        return typedArray.getType(index);
    }

    public boolean getValue(int index, TypedValue value) {
        return typedArray.getValue(index, value);
    }

    public boolean hasValue(int index) {
        return typedArray.hasValue(index);
    }
}

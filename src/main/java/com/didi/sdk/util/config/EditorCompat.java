/*
 * Resolves Editor.apply() by reflection once, when the class loads, and calls it when found; if
 * the lookup failed or the reflective call throws, it writes through the synchronous commit()
 * instead.
 */
package com.didi.sdk.util.config;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 兼容{@link SharedPreferences.Editor#apply()}，不可用时回退到{@link SharedPreferences.Editor#commit()}
 */

public class EditorCompat {

    /**
     * Null after a failed lookup, which makes every apply() call use commit().
     */
    public static Method applyMethod;
    static {
        try {
            applyMethod = SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException e) {
            applyMethod = null;
        }
    }

    public static void apply(SharedPreferences.Editor editor) {
        if (applyMethod == null) {
            editor.commit();
            return;
        }
        try {
            applyMethod.invoke(editor);
        } catch (@SuppressWarnings("deprecation") IllegalAccessException|InvocationTargetException e) {
            editor.commit();
        }
    }
}

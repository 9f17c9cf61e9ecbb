/*
 * Wraps Android resource lookups so that a failed lookup returns a fallback value instead of
 * throwing. Each getter comes in two forms. One resolves through the application context from
 * AppContextHolder. The other resolves through a Context the caller passes in, so that context's
 * theme and configuration apply. Colors and dimensions fall back to 0, color lists, drawables and
 * fonts to null, and strings to an empty string. Some getters catch only
 * Resources.NotFoundException and the rest catch any Exception, so other errors still escape from
 * the first group.
 */
package com.didi.rfusion.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import appcontext.AppContextHolder;

/**
 * description: rf resource utils<p>
 */
public final class ResourceUtils {
    /**
     * The class is for static use only: the constructor is public, but creating an instance always
     * throws UnsupportedOperationException.
     */
    public ResourceUtils() {
        throw new UnsupportedOperationException("can't instantiate this class");
    }

    /**
     * Resolves against the application context's theme, so theme overrides set on an activity are
     * not seen here; use the Context overload for those.
     */
    public static int resolveThemeAttr(@AttrRes int resId) {
        // Passing true to resolveAttribute follows references down to the final value. If the
        // attribute is absent, the new TypedValue keeps data at 0. The data is raw: an ARGB int
        // for a color, but a packed complex value for a dimension, not pixels.
        TypedValue typedValue = new TypedValue();
        AppContextHolder.getAppContext().getTheme().resolveAttribute(resId, typedValue, true);
        return typedValue.data;
    }

    public static int resolveThemeAttr(@NonNull Context context, @AttrRes int resId) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(resId, typedValue, true);
        return typedValue.data;
    }

    /**
     * Any failure, including a missing id, yields 0, which is fully transparent black and cannot
     * be told apart from a real transparent color.
     */
    public static int getColor(@ColorRes int id) {
        try {
            return ContextCompat.getColor(AppContextHolder.getAppContext(), id);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getColor(@NonNull Context context, @ColorRes int id) {
        try {
            return ContextCompat.getColor(context, id);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns null on any failure, so callers must check the result before using it.
     */
    public static ColorStateList getColorStateList(@ColorRes int id) {
        try {
            return ContextCompat.getColorStateList(AppContextHolder.getAppContext(), id);
        } catch (Exception e) {
            return null;
        }
    }

    public static ColorStateList getColorStateList(@NonNull Context context,
                                                   @ColorRes int id) {
        try {
            return ContextCompat.getColorStateList(context, id);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Catches only Resources.NotFoundException. On success it returns the size in pixels, scaled
     * by the display metrics; a missing id gives 0.
     */
    public static float getDimension(@DimenRes int dimenId) {
        try {
            return getResources().getDimension(dimenId);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    /**
     * getDimension3 and getDimension2 just delegate to the matching getDimension overloads.
     */
    public static float getDimension3(@DimenRes int dimenId) {
        return getDimension(dimenId);
    }

    public static float getDimension2(@NonNull Context context, @DimenRes int dimenId) {
        return getDimension(context, dimenId);
    }

    public static float getDimension(@NonNull Context context, @DimenRes int dimenId) {
        try {
            return context.getResources().getDimension(dimenId);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    /**
     * getDimensionPixelSize rounds and keeps any nonzero value at least 1 px, while
     * getDimensionPixelOffset truncates: 10.6 px gives 11 here and 10 there.
     */
    public static int getDimensionPixelSize(@DimenRes int dimenId) {
        try {
            return getResources().getDimensionPixelSize(dimenId);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public static int getDimensionPixelSize(@NonNull Context context, @DimenRes int dimenId) {
        try {
            return context.getResources().getDimensionPixelSize(dimenId);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    /**
     * Unlike getDimensionPixelSize, this catches every Exception, not only NotFoundException.
     */
    public static int getDimensionPixelOffset(@DimenRes int dimenId) {
        try {
            return getResources().getDimensionPixelOffset(dimenId);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getDimensionPixelOffset(@NonNull Context context, @DimenRes int dimenId) {
        try {
            return context.getResources().getDimensionPixelOffset(dimenId);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns null when the drawable cannot be loaded for any reason.
     */
    public static Drawable getDrawable(@DrawableRes int drawable) {
        try {
            return ContextCompat.getDrawable(AppContextHolder.getAppContext(), drawable);
        } catch (Exception e) {
            return null;
        }
    }

    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int drawable) {
        try {
            return ContextCompat.getDrawable(context, drawable);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only NotFoundException is mapped to null; ResourcesCompat.getFont can also return null by
     * itself.
     */
    public static Typeface getFont(@FontRes int resId) {
        try {
            return ResourcesCompat.getFont(AppContextHolder.getAppContext(), resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public static Typeface getFont(Context context, @FontRes int resId) {
        try {
            return ResourcesCompat.getFont(context, resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * Has no catch of its own. The no-context dimension and string getters call it inside try
     * blocks that catch only NotFoundException, so any other error raised here reaches their
     * callers.
     */
    public static Resources getResources() {
        return AppContextHolder.getAppContext().getResources();
    }

    /**
     * A missing string gives "" rather than an exception.
     */
    public static String getString(@StringRes int id) {
        try {
            return getResources().getString(id);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    public static String getString(Context context, @StringRes int id) {
        try {
            return context.getResources().getString(id);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    /**
     * Same as getString(int).
     */
    public static String getString3(@StringRes int id) {
        return getString(id);
    }
}

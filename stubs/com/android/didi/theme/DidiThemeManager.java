// Stands in for the maker's theme library: theme attributes resolve against the context's own theme.
package com.android.didi.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;

public final class DidiThemeManager {

    private static final DidiThemeManager INSTANCE = new DidiThemeManager();

    private DidiThemeManager() {
    }

    public static DidiThemeManager getInstance() {
        return INSTANCE;
    }

    public Resolver getResolver(Context context) {
        return new Resolver(context);
    }

    public static final class Resolver {

        private final Context context;

        Resolver(Context context) {
            this.context = context;
        }

        private TypedValue resolve(int attr) {
            TypedValue value = new TypedValue();
            if (!context.getTheme().resolveAttribute(attr, value, true)) {
                return null;
            }
            return value;
        }

        public Drawable getDrawable(int attr) {
            TypedValue value = resolve(attr);
            if (value == null) {
                return null;
            }
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return new android.graphics.drawable.ColorDrawable(value.data);
            }
            return value.resourceId != 0 ? AppCompatResources.getDrawable(context, value.resourceId) : null;
        }

        public ColorStateList getColorStateList(int attr) {
            TypedValue value = resolve(attr);
            if (value == null) {
                return null;
            }
            if (value.resourceId != 0) {
                return AppCompatResources.getColorStateList(context, value.resourceId);
            }
            return ColorStateList.valueOf(value.data);
        }

        public int getColor(int attr) {
            ColorStateList colors = getColorStateList(attr);
            return colors != null ? colors.getDefaultColor() : Color.TRANSPARENT;
        }

        /**
         * The raw resource that the attribute points at, 0 when the theme does not set it.
         */
        public int getAnimation(int attr) {
            TypedValue value = resolve(attr);
            return value != null ? value.resourceId : 0;
        }
    }
}

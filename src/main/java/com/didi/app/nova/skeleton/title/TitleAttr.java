package com.didi.app.nova.skeleton.title;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/**
 * The title of a title bar: its text, an optional icon beside it, and what a click on it does.
 */
public class TitleAttr {

    public final String title;
    @Nullable
    public final Drawable iconDrawable;
    @DrawableRes
    public final int iconResId;
    @Nullable
    public final View.OnClickListener onClickListener;

    public TitleAttr(Builder builder) {
        this.title = builder.title;
        this.iconDrawable = builder.iconDrawable;
        this.iconResId = builder.iconResId;
        this.onClickListener = builder.onClickListener;
    }

    public String getTitle() {
        return title;
    }

    public String title() {
        return title;
    }

    @Nullable
    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public int getIconResId() {
        return iconResId;
    }

    @Nullable
    public Drawable getTagDrawable() {
        return iconDrawable;
    }

    public int getTagResId() {
        return iconResId;
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public static class Builder {

        public String title;
        public Drawable iconDrawable;
        public int iconResId;
        public View.OnClickListener onClickListener;

        public Builder(String title) {
            this.title = title;
        }

        public Builder(String title, @Nullable Drawable icon) {
            this.title = title;
            this.iconDrawable = icon;
        }

        public Builder(String title, @DrawableRes int iconResId) {
            this.title = title;
            this.iconResId = iconResId;
        }

        public Builder click(@Nullable View.OnClickListener listener) {
            this.onClickListener = listener;
            return this;
        }

        public TitleAttr build() {
            return new TitleAttr(this);
        }
    }
}

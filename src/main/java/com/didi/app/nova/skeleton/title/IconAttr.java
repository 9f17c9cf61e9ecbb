package com.didi.app.nova.skeleton.title;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/**
 * A title bar item shown as an icon.
 */
public class IconAttr implements TitleBarAttr {

    @DrawableRes
    public final int resId;
    @Nullable
    public final Drawable drawable;
    @Nullable
    public final View.OnClickListener onClickListener;

    public IconAttr(Builder builder) {
        this.resId = builder.resId;
        this.drawable = builder.drawable;
        this.onClickListener = builder.onClickListener;
    }

    public int getResId() {
        return resId;
    }

    @Nullable
    public Drawable getDrawable() {
        return drawable;
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public static class Builder {

        public int resId;
        public Drawable drawable;
        public View.OnClickListener onClickListener;

        public Builder(@DrawableRes int resId) {
            this.resId = resId;
        }

        public Builder(Drawable drawable) {
            this.drawable = drawable;
        }

        public Builder click(@Nullable View.OnClickListener listener) {
            this.onClickListener = listener;
            return this;
        }

        public IconAttr build() {
            return new IconAttr(this);
        }
    }
}

package com.didi.app.nova.skeleton.title;

import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * A title bar item shown as text.
 */
public class TextAttr implements TitleTextAttr {

    public final String text;
    @ColorInt
    public final int textColor;
    public final int textSize;
    @Nullable
    public final Typeface typeface;
    @Nullable
    public final View.OnClickListener onClickListener;

    public TextAttr(Builder builder) {
        this.text = builder.text;
        this.textColor = builder.textColor;
        this.textSize = builder.textSize;
        this.typeface = builder.typeface;
        this.onClickListener = builder.onClickListener;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    @Nullable
    public Typeface getTypeface() {
        return typeface;
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public static class Builder {

        public String text;
        public int textColor;
        public int textSize;
        public Typeface typeface;
        public View.OnClickListener onClickListener;

        public Builder(String text) {
            this.text = text;
        }

        public Builder color(@ColorInt int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder size(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder typeface(@Nullable Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder click(@Nullable View.OnClickListener listener) {
            this.onClickListener = listener;
            return this;
        }

        public TextAttr build() {
            return new TextAttr(this);
        }
    }
}

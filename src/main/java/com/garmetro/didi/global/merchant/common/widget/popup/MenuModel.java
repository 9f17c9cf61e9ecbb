/*
 * Holds the icon, label and click action of one popup menu entry, which MenuBinder reads. The
 * nested Builder sets the same values one by one.
 */
package com.garmetro.didi.global.merchant.common.widget.popup;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

@SuppressLint("MemberName")
public class MenuModel {
    public View.OnClickListener listener;
    public String text;
    public int drawableRes;
    public int iconFontRes;

    /**
     * The constructor has no icon-font parameter, so iconFontRes stays 0 here; MenuBinder treats 0
     * as no icon font.
     */
    public MenuModel(@DrawableRes int drawableRes, String text, View.OnClickListener listener) {
        this.drawableRes = drawableRes;
        this.text = text;
        this.listener = listener;
    }

    public static class Builder {
        private View.OnClickListener listener;
        private String text;
        private int drawableRes;
        private int iconFontRes;

        /**
         * Unset ids stay 0, which MenuBinder reads as no drawable or no icon font. iconFontRes is
         * copied after construction because the constructor does not take it.
         */
        public MenuModel build() {
            MenuModel data = new MenuModel(drawableRes, text, listener);
            data.iconFontRes = iconFontRes;
            return data;
        }

        /**
         * Each setter returns this so calls can be chained.
         */
        public Builder setOnClickListener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setDrawableRes(@DrawableRes int drawableRes) {
            this.drawableRes = drawableRes;
            return this;
        }

        public Builder setIconFontRes(@StringRes int iconFontRes) {
            this.iconFontRes = iconFontRes;
            return this;
        }
    }
}

/*
 * Holds the text, style, padding, click and tag settings for one title-bar text item, and exposes
 * them through the TitleTextAttr getters. The nested Builder creates instances, and each of its
 * setters returns the builder so calls can be chained; build passes the builder to the
 * constructor, which copies every field once. Fields left unset keep Java defaults of zero, false
 * or null. All fields stay public and writable after building.
 */
package com.garmetro.didi.global.merchant.common.widget.title;

import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.IntDef;

import com.didi.app.nova.skeleton.title.TitleTextAttr;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MerchantTextAttr implements TitleTextAttr {

    public String text;
    public int textSize;
    public int textColor;
    public Typeface textType;
    /**
     * Kind of item, meant to be one of the TYPE_ constants listed in the Type annotation.
     */
    public int type;
    public Object extraInfo;
    /**
     * Padding values, set together through Builder.padding.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;
    /**
     * Boxed, so it stays null when the builder never sets it, while the int fields default to 0.
     */
    public Integer lineCount;
    public boolean isSelectable;

    public int getType() {
        return type;
    }

    public Object getExtraInfo() {
        return extraInfo;
    }

    public String getText() {
        return text;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public Typeface getTextType() {
        return textType;
    }

    public Integer getLineCount() {
        return lineCount;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    /**
     * Returns the click listener for the text itself; the tag has its own listener in
     * tagOnClickListener.
     */
    public View.OnClickListener getListener() {
        return listener;
    }

    public View.OnClickListener listener;

    public String tagIcon;
    public float tagIconSize;
    public View.OnClickListener tagOnClickListener;
    public String tagText;
    public int tagTextSize;
    public int tagTextColor;
    public int tagBg;
    /**
     * Type codes; only the Type annotation ties them to type, and nothing here checks the value.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;

    public String getTagText() {
        return tagText;
    }

    public int getTagTextSize() {
        return tagTextSize;
    }

    public int getTagTextColor() {
        return tagTextColor;
    }

    public int getTagBg() {
        return tagBg;
    }

    public String getTagIcon() {
        return tagIcon;
    }

    public float getTagIconSize() {
        return tagIconSize;
    }

    public View.OnClickListener getTagOnClickListener() {
        return tagOnClickListener;
    }

    /**
     * Source retention lets tools check int arguments against these six codes, but the annotation
     * is gone from the compiled class.
     */
    @IntDef({TYPE_0,TYPE_1,TYPE_2,TYPE_3,TYPE_4,TYPE_5})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    /**
     * Reads isSelectable, which the builder leaves false unless it is set.
     */
    public boolean isSelectable2() {
        return isSelectable;
    }

    /**
     * Collects settings in package-private fields until build; one builder can build several
     * items, and each item copies the builder's values at that moment.
     */
    public static class Builder {
        String text;
        int textSize;
        int textColor;
        int type;
        Object extraInfo;
        Integer lineCount;
        Typeface textType;
        int left;
        int top;
        int right;
        int bottom;
        View.OnClickListener listener;
        String tagIcon;
        float tagIconSize;
        View.OnClickListener tagOnClickListener;
        String tagText;
        int tagTextSize;
        int tagTextColor;
        int tagBg;
        boolean isSelectable;

        /**
         * Text is the only value required up front; every other setting is optional.
         */
        public Builder(String text) {
            this.text = text;
        }

        public MerchantTextAttr build() {
            return new MerchantTextAttr(this);
        }

        public Builder size(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder color(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * There are two overloads named type: this int one sets the item kind, and the Typeface
         * one sets the font, so a Typeface argument selects the second.
         */
        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder type(Typeface textType) {
            this.textType = textType;
            return this;
        }
        public Builder extraInfo(Object extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public Builder lineCount(Integer lineCount) {
            this.lineCount = lineCount;
            return this;
        }

        /**
         * Sets all four sides at once; there is no setter for a single side.
         */
        public Builder padding(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            return this;
        }

        public Builder click(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder tagIcon(String tagIcon) {
            this.tagIcon = tagIcon;
            return this;
        }

        public Builder tagIconSize(float tagIconSize) {
            this.tagIconSize = tagIconSize;
            return this;
        }

        public Builder tagOnClickListener(View.OnClickListener tagOnClickListener) {
            this.tagOnClickListener = tagOnClickListener;
            return this;
        }

        public Builder tagText(String tagText) {
            this.tagText = tagText;
            return this;
        }

        public Builder tagTextSize(int tagTextSize) {
            this.tagTextSize = tagTextSize;
            return this;
        }

        public Builder tagTextColor(int tagTextColor) {
            this.tagTextColor = tagTextColor;
            return this;
        }


        public Builder tagBg(int tagBg) {
            this.tagBg = tagBg;
            return this;
        }

        public Builder isSelectable(boolean isSelectable) {
            this.isSelectable =isSelectable;
            return this;
        }
    }

    /**
     * Public, so a Builder can also be passed here directly; each builder field is copied, and
     * references such as listeners and the Typeface are shared, not cloned.
     */
    public MerchantTextAttr(Builder builder) {
        this.text = builder.text;
        this.textSize = builder.textSize;
        this.textColor = builder.textColor;
        this.textType = builder.textType;
        this.listener = builder.listener;
        this.type = builder.type;
        this.extraInfo = builder.extraInfo;
        this.tagText = builder.tagText;
        this.tagTextSize = builder.tagTextSize;
        this.tagTextColor = builder.tagTextColor;
        this.tagBg = builder.tagBg;
        this.left = builder.left;
        this.top = builder.top;
        this.right = builder.right;
        this.bottom = builder.bottom;
        this.lineCount = builder.lineCount;
        this.tagIcon = builder.tagIcon;
        this.tagOnClickListener = builder.tagOnClickListener;
        this.tagIconSize = builder.tagIconSize;
        this.isSelectable = builder.isSelectable;
    }
}

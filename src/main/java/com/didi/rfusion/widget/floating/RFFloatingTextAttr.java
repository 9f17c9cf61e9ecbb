package com.didi.rfusion.widget.floating;

import android.view.View;

public class RFFloatingTextAttr {

    public CharSequence text;

    /**
     * -1 leaves the color to the view showing the text.
     */
    public int textColor = -1;

    public View.OnClickListener clickListener;

    private RFFloatingTextAttr(Builder builder) {
        this.text = builder.text;
    }

    public String getText() {
        return text == null ? null : text.toString();
    }

    public int getTextColor() {
        return textColor;
    }

    public View.OnClickListener getOnClickListener() {
        return clickListener;
    }

    public static class Builder {

        private final CharSequence text;

        public Builder(CharSequence text) {
            this.text = text;
        }

        public RFFloatingTextAttr build() {
            return new RFFloatingTextAttr(this);
        }
    }
}

package com.didi.rfusion.widget.floating;

import android.view.View;

public class RFFloatingIconAttr {

    public static final int ICON_BACK = 1;
    public static final int ICON_CLOSE = 2;

    /**
     * ICON_BACK or ICON_CLOSE.
     */
    public int type;

    public View.OnClickListener clickListener;

    private RFFloatingIconAttr(Builder builder) {
        this.type = builder.type;
        this.clickListener = builder.clickListener;
    }

    public static class Builder {

        private final int type;

        private View.OnClickListener clickListener;

        public Builder(int type) {
            this.type = type;
        }

        public Builder click(View.OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public RFFloatingIconAttr build() {
            return new RFFloatingIconAttr(this);
        }
    }
}

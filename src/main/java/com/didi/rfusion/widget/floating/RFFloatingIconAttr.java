package com.didi.rfusion.widget.floating;

import android.view.View;

import com.didi.rfusion.R;
import com.didi.rfusion.utils.ResourceUtils;

public class RFFloatingIconAttr {

    public static final int ICON_BACK = 1;
    public static final int ICON_CLOSE = 2;

    /**
     * ICON_BACK or ICON_CLOSE.
     */
    public int type;

    public View.OnClickListener clickListener;

    /**
     * -1 leaves the color to the view showing the icon.
     */
    public int iconColor = -1;

    private RFFloatingIconAttr(Builder builder) {
        this.type = builder.type;
        this.clickListener = builder.clickListener;
    }

    /**
     * The icon-font glyph of this type, as RFFloatingNavBar shows it.
     */
    public String getIcon() {
        return ResourceUtils.getString(type == ICON_CLOSE
                ? R.string.rf_icon_outline_close : R.string.rf_icon_outlined_back_android);
    }

    public int getIconColor() {
        return iconColor;
    }

    public View.OnClickListener getOnClickListener() {
        return clickListener;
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

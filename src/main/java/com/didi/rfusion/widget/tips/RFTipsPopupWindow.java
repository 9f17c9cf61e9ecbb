package com.didi.rfusion.widget.tips;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

/**
 * 以RFTips为内容的弹出气泡，点击外部关闭
 */
public class RFTipsPopupWindow extends PopupWindow {

    public RFTipsPopupWindow(RFTips tips) {
        super(tips, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setDismissListener(@Nullable OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    public void setArrowPosition(int arrowLocation) {
        ((RFTips) getContentView()).setArrowLocation(arrowLocation);
    }

    public static class Builder {
        private final Context context;
        private CharSequence text;
        private int arrowLocation;
        private int type;
        private boolean enableTransition = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setArrowLocation(int arrowLocation) {
            this.arrowLocation = arrowLocation;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setEnableTransition(boolean enableTransition) {
            this.enableTransition = enableTransition;
            return this;
        }

        public RFTipsPopupWindow build() {
            RFTips tips = new RFTips(context);
            tips.setText(text);
            tips.setArrowLocation(arrowLocation);
            tips.setType(type);
            tips.setEnableTransition(enableTransition);
            return new RFTipsPopupWindow(tips);
        }
    }
}

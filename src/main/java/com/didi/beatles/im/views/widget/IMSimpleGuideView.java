package com.didi.beatles.im.views.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.didi.beatles.im.utils.IMViewUtil;

/**
 * A bubble with a hint that points at a view of the title bar.
 */
public class IMSimpleGuideView {
    private final PopupWindow popupWindow;
    private final View targetView;
    private final int gravity;

    private IMSimpleGuideView(Builder builder) {
        TextView text = new TextView(builder.context);
        text.setText(builder.guideText);
        if (builder.maxGuideTvWidth > 0) {
            text.setMaxWidth(IMViewUtil.dp2px(builder.context, builder.maxGuideTvWidth));
        }
        int pad = IMViewUtil.dp2px(builder.context, 8);
        text.setPadding(pad, pad, pad, pad);
        popupWindow = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        if (builder.dismissListener != null) {
            popupWindow.setOnDismissListener(builder.dismissListener);
        }
        if (builder.showForkView) {
            text.setOnClickListener(v -> popupWindow.dismiss());
        }
        targetView = builder.targetView;
        gravity = builder.gravity;
    }

    public void show() {
        if (targetView != null && targetView.getWindowToken() != null) {
            popupWindow.showAsDropDown(targetView, 0, 0, gravity == 3 ? Gravity.END : Gravity.START);
        }
    }

    public static class Builder {
        private final Context context;
        private boolean showForkView;
        private String guideText;
        private View targetView;
        private boolean outsideTouchable;
        private int maxGuideTvWidth;
        private int layoutGravity;
        private int gravity;
        private PopupWindow.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isShowForkView(boolean show) {
            showForkView = show;
            return this;
        }

        public Builder setGuideText(String text) {
            guideText = text;
            return this;
        }

        public Builder setTargetView(View view) {
            targetView = view;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            outsideTouchable = touchable;
            return this;
        }

        public Builder setMaxGuideTvWidth(int widthDp) {
            maxGuideTvWidth = widthDp;
            return this;
        }

        public Builder setLayoutGravity(int layoutGravity) {
            this.layoutGravity = layoutGravity;
            return this;
        }

        public Builder setGrivaty(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setDismissListener(PopupWindow.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public IMSimpleGuideView create() {
            return new IMSimpleGuideView(this);
        }
    }
}

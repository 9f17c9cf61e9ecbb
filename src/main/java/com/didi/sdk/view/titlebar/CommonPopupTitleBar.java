package com.didi.sdk.view.titlebar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The title bar of a bottom pop-up: cancel on the left, the title in the middle, confirm on the
 * right, and an optional message line under them.
 */
public class CommonPopupTitleBar extends LinearLayout {

    public final TextView leftView;
    public final TextView titleView;
    public final TextView rightView;
    public final TextView messageView;

    public CommonPopupTitleBar(Context context) {
        this(context, null);
    }

    public CommonPopupTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        leftView = text(context, context.getString(android.R.string.cancel), 0xFF666666);
        titleView = text(context, null, 0xFF000000);
        titleView.setGravity(Gravity.CENTER);
        rightView = text(context, context.getString(android.R.string.ok), 0xFFFF7D41);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        row.addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
        row.addView(titleView, new LayoutParams(0, height, 1));
        row.addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageView = text(context, null, 0xFF999999);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(GONE);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView text(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
    }

    public void setLeft(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setRight(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}

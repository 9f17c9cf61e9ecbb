package com.didi.rfusion.widget.tips;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.didi.rfusion.R;
import com.didi.rfusion.widget.RFIconView;
import com.didi.rfusion.widget.RFTextView;

/**
 * 气泡提示：带箭头的圆角框，图标、文字与可选的关闭按钮
 */
public class RFTips extends LinearLayout {

    /** 深色气泡 */
    public static final int TYPE_DARK = 1;

    /**
     * Arrow on the top edge at the center, start or end (0, 1, 2), or on the bottom edge (3, 4, 5).
     */
    private int arrowLocation;
    /**
     * When above 0, the arrow's distance from the left edge.
     */
    private float offsetLeft;
    private int type;
    private boolean enableTransition = true;
    /**
     * Space around the bubble kept for its shadow; the bubble draws none.
     */
    public final Rect shadowSize = new Rect();

    public ImageView iconView;
    public RFTextView textView;
    public RFIconView closeView;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrowPath = new Path();
    private final RectF bodyRect = new RectF();
    private final int arrowWidth;
    private final int arrowHeight;
    private final int radius;
    private final int padding;

    public RFTips(Context context) {
        this(context, null);
    }

    public RFTips(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RFTips(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setWillNotDraw(false);
        arrowWidth = dp(12);
        arrowHeight = dp(6);
        radius = dp(8);
        padding = dp(12);

        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(dp(16), dp(16));
        iconParams.setMarginEnd(dp(4));
        addView(iconView, iconParams);
        textView = new RFTextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setMaxWidth(dp(280));
        addView(textView);
        closeView = new RFIconView(context);
        closeView.setText(R.string.rf_icon_outline_close);
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        closeView.setVisibility(GONE);
        LayoutParams closeParams = new LayoutParams(dp(20), dp(20));
        closeParams.setMarginStart(dp(8));
        addView(closeView, closeParams);
        applyType();
        applyArrowPadding();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setText(@Nullable CharSequence text) {
        textView.setText(text);
    }

    public void setIcon(@DrawableRes int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(VISIBLE);
    }

    public void setOnCloseListener(@Nullable View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
        closeView.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        applyType();
    }

    public int getArrowLocation() {
        return arrowLocation;
    }

    public void setArrowLocation(int arrowLocation) {
        this.arrowLocation = arrowLocation;
        applyArrowPadding();
    }

    public float getOffsetLeft() {
        return offsetLeft;
    }

    public void setOffsetLeft(float offsetLeft) {
        this.offsetLeft = offsetLeft;
        invalidate();
    }

    public boolean getEnableTransition() {
        return enableTransition;
    }

    public void setEnableTransition(boolean enableTransition) {
        this.enableTransition = enableTransition;
    }

    private boolean arrowOnBottom() {
        return arrowLocation >= 3;
    }

    private void applyType() {
        boolean dark = type == TYPE_DARK;
        paint.setColor(dark ? 0xE6000000 : 0xFFFFFFFF);
        int textColor = dark ? 0xFFFFFFFF : 0xCC000000;
        textView.setTextColor(textColor);
        closeView.setTextColor(textColor);
        invalidate();
    }

    private void applyArrowPadding() {
        setPadding(padding, padding + (arrowOnBottom() ? 0 : arrowHeight), padding,
                padding + (arrowOnBottom() ? arrowHeight : 0));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (enableTransition) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200).start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        boolean bottom = arrowOnBottom();
        bodyRect.set(0, bottom ? 0 : arrowHeight, w, bottom ? h - arrowHeight : h);
        canvas.drawRoundRect(bodyRect, radius, radius, paint);
        float center;
        if (offsetLeft > 0) {
            center = offsetLeft + arrowWidth / 2f;
        } else if (arrowLocation == 1 || arrowLocation == 4) {
            center = radius + dp(20);
        } else if (arrowLocation == 2 || arrowLocation == 5) {
            center = w - radius - dp(20);
        } else {
            center = w / 2f;
        }
        center = Math.max(radius + arrowWidth / 2f, Math.min(w - radius - arrowWidth / 2f, center));
        arrowPath.reset();
        if (bottom) {
            arrowPath.moveTo(center - arrowWidth / 2f, h - arrowHeight);
            arrowPath.lineTo(center, h);
            arrowPath.lineTo(center + arrowWidth / 2f, h - arrowHeight);
        } else {
            arrowPath.moveTo(center - arrowWidth / 2f, arrowHeight);
            arrowPath.lineTo(center, 0);
            arrowPath.lineTo(center + arrowWidth / 2f, arrowHeight);
        }
        arrowPath.close();
        canvas.drawPath(arrowPath, paint);
        super.onDraw(canvas);
    }
}

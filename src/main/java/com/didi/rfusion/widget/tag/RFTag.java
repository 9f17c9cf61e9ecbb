package com.didi.rfusion.widget.tag;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.didi.rfusion.R;
import com.didi.rfusion.utils.RFFontUtils;
import com.didi.rfusion.utils.ResourceUtils;
import com.didi.rfusion.widget.RFTextView;

/**
 * 标签：可选中（点击切换）或仅响应点击
 */
public class RFTag extends RFTextView {

    public interface OnTagStateChangeListener {
        void onTagStateChanged(boolean isSelected);
    }

    public interface OnTagClickEventListener {
        void onDeleteClick();

        void onTagClick(@Nullable View view);
    }

    public boolean checkable;
    private OnTagStateChangeListener stateChangeListener;
    private OnTagClickEventListener clickEventListener;

    public RFTag(Context context) {
        this(context, null);
    }

    public RFTag(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RFTag(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(RFFontUtils.FLAVOR_REGULAR);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        setGravity(Gravity.CENTER);
        int h = dp(12);
        int v = dp(6);
        setPadding(h, v, h, v);
        super.setOnClickListener(view -> {
            if (checkable) {
                setSelected(!isSelected());
            }
            if (clickEventListener != null) {
                clickEventListener.onTagClick(view);
            }
        });
        refreshStyle();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTagText(@Nullable CharSequence text) {
        setText(text);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public boolean isTagSelected() {
        return isSelected();
    }

    @Override
    public void setSelected(boolean selected) {
        boolean changed = selected != isSelected();
        super.setSelected(selected);
        refreshStyle();
        if (changed && stateChangeListener != null) {
            stateChangeListener.onTagStateChanged(selected);
        }
    }

    public void setOnTagStateChangeListener(@Nullable OnTagStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setOnTagClickEventListener(@Nullable OnTagClickEventListener listener) {
        this.clickEventListener = listener;
    }

    private void refreshStyle() {
        int brand = ResourceUtils.getColor(getContext(), R.color.rf_color_v2_brand1_1_a100);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(4));
        if (isSelected()) {
            background.setColor(brand & 0x1AFFFFFF);
            background.setStroke(dp(1), brand);
            setTextColor(brand);
        } else {
            background.setColor(0x0A000000);
            setTextColor(ResourceUtils.getColor(getContext(), R.color.rf_color_v2_grey1_2_a80));
        }
        setBackground(background);
    }
}

package com.didi.rfusion.widget.stepper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.rfusion.utils.RFFontUtils;
import com.didi.rfusion.widget.RFIconView;
import com.didi.rfusion.widget.RFTextView;

/**
 * 步进器：减号、当前值、加号，值限定在[minValue, maxValue]
 */
public class RFStepper extends LinearLayout {

    /** 代码设置 */
    public static final int SOURCE_SET = 0;
    /** 点击减号 */
    public static final int SOURCE_DECREASE = 1;
    /** 点击加号 */
    public static final int SOURCE_INCREASE = 2;

    public interface OnStepperChangedListener {
        void onStepperChanged(int sourceType, int oldValue, int curValue);
    }

    public RFIconView decreaseView;
    public RFTextView valueView;
    public RFIconView increaseView;

    private int minValue = 0;
    private int maxValue = Integer.MAX_VALUE;
    private int curValue = 0;
    private OnStepperChangedListener listener;

    public RFStepper(@NonNull Context context) {
        this(context, null);
    }

    public RFStepper(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RFStepper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        decreaseView = new RFIconView(context);
        decreaseView.setText("\u2212");
        decreaseView.setTypeface(null);
        decreaseView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        increaseView = new RFIconView(context);
        increaseView.setText("+");
        increaseView.setTypeface(null);
        increaseView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        valueView = new RFTextView(context);
        valueView.setTypeface(RFFontUtils.FLAVOR_MEDIUM);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        valueView.setGravity(Gravity.CENTER);
        valueView.setMinWidth(size);
        addView(decreaseView, new LayoutParams(size, size));
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(increaseView, new LayoutParams(size, size));
        decreaseView.setOnClickListener(v -> changeValue(curValue - 1, SOURCE_DECREASE));
        increaseView.setOnClickListener(v -> changeValue(curValue + 1, SOURCE_INCREASE));
        refresh();
    }

    public void setOnStepperChangedListener(@Nullable OnStepperChangedListener listener) {
        this.listener = listener;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (curValue < minValue) {
            changeValue(minValue, SOURCE_SET);
        } else {
            refresh();
        }
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (curValue > maxValue) {
            changeValue(maxValue, SOURCE_SET);
        } else {
            refresh();
        }
    }

    public int getCurValue() {
        return curValue;
    }

    public void setCurValue(int curValue) {
        changeValue(curValue, SOURCE_SET);
    }

    private void changeValue(int value, int sourceType) {
        int newValue = Math.max(minValue, Math.min(maxValue, value));
        int oldValue = curValue;
        curValue = newValue;
        refresh();
        if (newValue != oldValue && listener != null) {
            listener.onStepperChanged(sourceType, oldValue, newValue);
        }
    }

    private void refresh() {
        valueView.setText(String.valueOf(curValue));
        decreaseView.setEnabled(isEnabled() && curValue > minValue);
        increaseView.setEnabled(isEnabled() && curValue < maxValue);
        decreaseView.setAlpha(decreaseView.isEnabled() ? 1f : 0.3f);
        increaseView.setAlpha(increaseView.isEnabled() ? 1f : 0.3f);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refresh();
    }
}

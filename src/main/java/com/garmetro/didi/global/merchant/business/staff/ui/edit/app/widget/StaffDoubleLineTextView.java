/*
 * A reusable form row that shows a title with an optional star, a value line beneath it, an arrow
 * and a divider. It also keeps the current value in a BehaviorProcessor. Every constructor runs
 * init, which inflates the layout and binds the child views, so each setter can rely on those
 * fields. setValue and clearValue both push a string into the processor, so getValue and
 * getObservable reflect the latest value while the text view may show a hint instead. Clicks on
 * the container pass through dispatchValueClick, which checks the enabled flag at click time.
 */
package com.garmetro.didi.global.merchant.business.staff.ui.edit.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.global.merchant.R;
import com.didi.rfusion.widget.RFIconView;

import com.didi.app.nova.support.util.ViewUtils;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;

/**
 * 上下排列文本View
 */
public class StaffDoubleLineTextView extends FrameLayout {

    public RelativeLayout mContainer;
    public TextView mStarSymbolView;
    public TextView mTitleView;
    public TextView mValueView;
    public RFIconView mArrowView;
    public View mDividerView;

    /**
     * Read by dispatchValueClick on every click and written only by setEnable; it starts true so
     * clicks pass before setEnable is ever called.
     */
    public boolean enabled = true;

    /**
     * Starts with "" so getValue returns an empty string rather than null before any setValue or
     * clearValue call.
     */
    public BehaviorProcessor<String> valueProcessor = BehaviorProcessor.createDefault("");

    public StaffDoubleLineTextView(Context context) {
        super(context);
        init(context);
    }

    public StaffDoubleLineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StaffDoubleLineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setStarVisible(boolean visible) {
        mStarSymbolView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    /**
     * A null or empty value hides the value view instead of showing blank text, but it still emits
     * "", so observers see the value cleared.
     */
    public void setValue(String value) {
        if (TextUtils.isEmpty(value)) {
            mValueView.setVisibility(GONE);
        } else {
            mValueView.setVisibility(VISIBLE);
            mValueView.setText(value);
        }
        // Resets the text color to the same resource setEnable uses for the enabled state,
        // replacing the color clearValue applies for a hint.
        ViewUtils.setTextColorRes(mValueView, R.color.merchant_color_666666);
        // Null is mapped to "" because RxJava 2 processors reject null items, so the value is
        // never null.
        valueProcessor.onNext(value == null ? "" : value);
    }

    public Flowable<String> getObservable() {
        // hide() exposes only the Flowable side, so callers cannot push values. New subscribers
        // immediately receive the latest value.
        return valueProcessor.hide();
    }

    public String getValue() {
        return valueProcessor.getValue();
    }

    /**
     * This is final because constructors call it. Inflating with attachToRoot true makes the
     * layout a child of this view, so the lookups below search it.
     */
    public final void init(Context context) {
        LayoutInflater.from(context).inflate(
                com.garmetro.didi.global.merchant.R.layout.merchant_common_widget_view_staff_double_line_text_app,
                this, true);
        mContainer = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_rl_double_line);
        mStarSymbolView = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_tv_star_symbol);
        mTitleView = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_tv_title);
        mValueView = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_tv_value);
        mArrowView = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_custom_rfiv_arrow);
        mDividerView = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_view_divider);
    }

    /**
     * This does not disable the container view. Clicks are blocked in dispatchValueClick through
     * the enabled flag, and the arrow is hidden as a cue.
     */
    public void setEnable(boolean enabled) {
        this.enabled = enabled;
        ViewUtils.setTextColorRes(mValueView, enabled ? R.color.merchant_color_666666 : R.color.merchant_color_999999);
        mArrowView.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setValueClickListener(OnClickListener listener) {
        // The wrapper defers the enabled check to click time, so a listener set once follows later
        // setEnable calls.
        mContainer.setOnClickListener(view -> dispatchValueClick(listener, view));
    }

    public final void dispatchValueClick(OnClickListener listener, View view) {
        // While disabled, clicks are dropped without notifying the listener.
        if (!enabled) return;
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public void setArrowVisible(boolean visible) {
        mArrowView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDividerVisible(boolean visible) {
        mDividerView.setVisibility(visible ? VISIBLE : GONE);
    }

    // 以灰色显示提示文字，并清空当前值
    public void clearValue(String hint) {
        // The hint text goes into the same view that setValue fills, so getValue is the only way
        // to tell a hint from a real value.
        mValueView.setText(hint);
        ViewUtils.setTextColorRes(mValueView, R.color.merchant_color_999999);
        // Emits "" while the hint is shown, so getValue returns an empty string rather than the
        // hint.
        valueProcessor.onNext("");
    }
}

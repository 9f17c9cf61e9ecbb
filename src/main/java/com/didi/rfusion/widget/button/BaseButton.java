package com.didi.rfusion.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.didi.rfusion.utils.RFDisplayUtils;
import com.didi.rfusion.utils.RFFontUtils;
import com.didi.rfusion.widget.RFTextView;
import com.didi.rfusion.widget.loading.RFLottieLoadingView;

/**
 * A text button drawn on a content frame inside a shadow layout. The frame and the text follow the
 * button's pressed and enabled states. While loading, the text is replaced by a lottie animation
 * and clicks are ignored.
 */
public abstract class BaseButton extends ActionButton {

    /**
     * android:enabled, which a View leaves to its subclasses, and android:text (in ascending id order).
     */
    private static final int[] LAYOUT_ATTRS = {android.R.attr.enabled, android.R.attr.text};

    /**
     * 0 for the standard palette, any other value for the brightness_dark one.
     */
    public int brightnessMode;
    @RFButtonConst.ButtonSpec
    public int spec = RFButtonConst.SIZE_LARGE;
    public boolean loading;
    public FrameLayout contentLayout;
    public RFTextView textView;
    public RFLottieLoadingView loadingView;

    public BaseButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(AttributeSet attrs) {
        initView();
        initAttrs(attrs);
        applySpec();
        setLoadingRes(getLoadingRes());
    }

    public void initView() {
        contentLayout = new FrameLayout(getContext());
        contentLayout.setDuplicateParentStateEnabled(true);
        textView = new RFTextView(getContext());
        textView.setDuplicateParentStateEnabled(true);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTypeface(RFFontUtils.FLAVOR_BOLD);
        contentLayout.addView(textView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = new RFLottieLoadingView(getContext());
        loadingView.setRepeatCount(-1);
        loadingView.setVisibility(View.GONE);
        contentLayout.addView(loadingView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(contentLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initAttrs(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, LAYOUT_ATTRS);
        setEnabled(array.getBoolean(0, true));
        CharSequence text = array.getText(1);
        array.recycle();
        textView.setText(text);
    }

    public abstract void refreshStyle();

    public abstract void refreshBackground();

    @RawRes
    public abstract int getLoadingRes();

    public void setLoadingRes(@RawRes int res) {
        loadingView.setAnimation(res);
    }

    @Override
    public void setText(CharSequence text) {
        textView.setText(text);
    }

    @Override
    public CharSequence getText() {
        return textView.getText();
    }

    public void setTextColor(ColorStateList colors) {
        if (colors != null) {
            textView.setTextColor(colors);
        }
    }

    public void setContentBackground(Drawable drawable) {
        contentLayout.setBackground(drawable);
    }

    /**
     * Corner radius of the content frame in pixels; it follows the spec.
     */
    public float getRadius() {
        switch (spec) {
            case RFButtonConst.SIZE_MEDIUM:
                return RFDisplayUtils.dpToPx(8);
            case RFButtonConst.SIZE_SMALL:
                return RFDisplayUtils.dpToPx(6);
            case RFButtonConst.SIZE_MINI:
                return RFDisplayUtils.dpToPx(4);
            default:
                return RFDisplayUtils.dpToPx(10);
        }
    }

    @Override
    public void setSpec(@RFButtonConst.ButtonSpec int spec) {
        if (this.spec == spec) {
            return;
        }
        this.spec = spec;
        applySpec();
        refreshBackground();
    }

    private void applySpec() {
        int heightDp;
        int textSp;
        int paddingDp;
        switch (spec) {
            case RFButtonConst.SIZE_MEDIUM:
                heightDp = 40;
                textSp = 14;
                paddingDp = 16;
                break;
            case RFButtonConst.SIZE_SMALL:
                heightDp = 32;
                textSp = 12;
                paddingDp = 12;
                break;
            case RFButtonConst.SIZE_MINI:
                heightDp = 24;
                textSp = 12;
                paddingDp = 8;
                break;
            default:
                heightDp = 48;
                textSp = 16;
                paddingDp = 20;
                break;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
        contentLayout.setMinimumHeight(RFDisplayUtils.dpToPx(heightDp));
        int padding = RFDisplayUtils.dpToPx(paddingDp);
        contentLayout.setPadding(padding, 0, padding, 0);
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            textView.setVisibility(View.INVISIBLE);
            loadingView.show();
        } else {
            loadingView.hide();
            loadingView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean performClick() {
        if (loading) {
            return false;
        }
        return super.performClick();
    }
}

package com.didi.rfusion.widget.selector;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.didi.rfusion.R;
import com.didi.rfusion.utils.RFFontUtils;
import com.didi.rfusion.widget.RFIconView;
import com.didi.rfusion.widget.RFTextView;

/**
 * 选择按钮：图标（选中/未选中两种字形）加标题与提示文字，点击切换选中
 */
public abstract class RFSelectorButton extends LinearLayout implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RFSelectorButton buttonWidget, boolean isChecked);
    }

    public RFIconView primaryIconView;
    public RFIconView secondaryIconView;
    public RFTextView titleView;
    public RFTextView tipsView;
    public ImageView iconImageView;

    public boolean checked;
    private boolean broadcasting;
    private OnCheckedChangeListener onCheckedChangeListener;
    private OnCheckedChangeListener onCheckedChangeWidgetListener;

    public RFSelectorButton(@NonNull Context context) {
        this(context, null);
    }

    public RFSelectorButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RFSelectorButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int iconSize = dp(24);
        FrameLayout iconFrame = new FrameLayout(context);
        secondaryIconView = new RFIconView(context);
        primaryIconView = new RFIconView(context);
        for (RFIconView iconView : new RFIconView[]{secondaryIconView, primaryIconView}) {
            iconView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            iconFrame.addView(iconView, new FrameLayout.LayoutParams(iconSize, iconSize));
        }
        // The lower glyph is a faint halo of the upper one.
        secondaryIconView.setAlpha(0.2f);
        addView(iconFrame, new LayoutParams(iconSize, iconSize));

        iconImageView = new ImageView(context);
        iconImageView.setVisibility(GONE);
        LayoutParams imageParams = new LayoutParams(dp(40), dp(40));
        imageParams.setMarginStart(dp(8));
        addView(iconImageView, imageParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new RFTextView(context);
        titleView.setTypeface(RFFontUtils.FLAVOR_REGULAR);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tipsView = new RFTextView(context);
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tipsView.setTextColor(0x99000000);
        titleView.setVisibility(GONE);
        tipsView.setVisibility(GONE);
        texts.addView(titleView);
        texts.addView(tipsView);
        LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        textParams.setMarginStart(dp(8));
        addView(texts, textParams);
        // a layout gives the title as android:text, and may leave the tap to a row that holds the
        // button with android:clickable="false" (in ascending id order)
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.clickable, android.R.attr.text});
        setTitle(attributes.getText(1));
        setClickable(attributes.getBoolean(0, true));
        attributes.recycle();
        refreshIcon();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public abstract int getCheckedIcon();

    public abstract int getUnCheckedIcon();

    public abstract boolean isIndeterminate();

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        refreshIcon();
        // A listener that changes the state again must not be called back recursively.
        if (broadcasting) {
            return;
        }
        broadcasting = true;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
        if (onCheckedChangeWidgetListener != null) {
            onCheckedChangeWidgetListener.onCheckedChanged(this, checked);
        }
        broadcasting = false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refreshIcon();
    }

    public void refreshIcon() {
        int icon = checked ? getCheckedIcon() : getUnCheckedIcon();
        primaryIconView.setText(icon);
        secondaryIconView.setText(icon);
        primaryIconView.setSelected(checked);
        secondaryIconView.setSelected(checked);
        ColorStateList colors = ContextCompat.getColorStateList(getContext(), R.color.rf_selector_selector_check_box);
        if (colors != null) {
            int[] state = isEnabled()
                    ? (checked ? new int[]{android.R.attr.state_enabled, android.R.attr.state_checked} : new int[]{android.R.attr.state_enabled})
                    : new int[]{-android.R.attr.state_enabled};
            int color = colors.getColorForState(state, colors.getDefaultColor());
            primaryIconView.setTextColor(color);
            secondaryIconView.setTextColor(color);
        }
    }

    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    /**
     * The listener of the group that holds this button.
     */
    public void setOnCheckedChangeWidgetListener(@Nullable OnCheckedChangeListener listener) {
        this.onCheckedChangeWidgetListener = listener;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(@Nullable CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setIcon(@Nullable Drawable icon) {
        iconImageView.setImageDrawable(icon);
        iconImageView.setVisibility(icon != null ? VISIBLE : GONE);
    }

    public CharSequence getTips() {
        return tipsView.getText();
    }

    public void setTips(@Nullable CharSequence tips) {
        tipsView.setText(tips);
        tipsView.setVisibility(TextUtils.isEmpty(tips) ? GONE : VISIBLE);
    }
}

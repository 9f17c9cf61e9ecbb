package com.didi.rfusion.widget.floating;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.didi.rfusion.R;
import com.didi.rfusion.utils.RFFontUtils;
import com.didi.rfusion.widget.RFIconView;
import com.didi.rfusion.widget.RFTextView;

/**
 * 浮层导航栏：左侧图标（返回/关闭）与居中标题
 */
public class RFFloatingNavBar extends RelativeLayout {

    public RFIconView iconView;
    public RFTextView titleView;

    /**
     * Explicit visibility set through setVisible; hidden only hides the bar while it has no title
     * and no icon.
     */
    public boolean visible = true;
    public boolean hidden;

    public RFFloatingNavBar(Context context) {
        this(context, null);
    }

    public RFFloatingNavBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RFFloatingNavBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        iconView = new RFIconView(context);
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        iconView.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(size, size);
        iconParams.addRule(ALIGN_PARENT_START);
        iconParams.addRule(CENTER_VERTICAL);
        addView(iconView, iconParams);

        titleView = new RFTextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMaxLines(1);
        titleView.setTypeface(RFFontUtils.FLAVOR_MEDIUM);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        titleParams.leftMargin = size;
        titleParams.rightMargin = size;
        addView(titleView, titleParams);
        setMinimumHeight(size);
    }

    public void setTitle(@Nullable RFFloatingTextAttr attr) {
        titleView.setText(attr == null ? null : attr.text);
        updateVisibility();
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setIcon(@Nullable RFFloatingIconAttr attr) {
        if (attr == null) {
            iconView.setVisibility(GONE);
            iconView.setOnClickListener(null);
        } else {
            iconView.setText(attr.type == RFFloatingIconAttr.ICON_CLOSE
                    ? R.string.rf_icon_outline_close : R.string.rf_icon_outlined_back_android);
            iconView.setOnClickListener(attr.clickListener);
            iconView.setVisibility(VISIBLE);
        }
        updateVisibility();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        updateVisibility();
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        updateVisibility();
    }

    private void updateVisibility() {
        boolean hasContent = iconView.getVisibility() == VISIBLE || titleView.getText().length() > 0;
        setVisibility(visible && (!hidden || hasContent) ? VISIBLE : GONE);
    }
}

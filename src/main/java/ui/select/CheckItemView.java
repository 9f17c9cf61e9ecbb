/*
 * Builds a single selectable row in code: a title on the start side, a non-clickable checkbox on
 * the end side, and a thin divider along the bottom. bind stores a KeyedValue's value as the row's
 * data and shows its key as the title. A click anywhere on the row reports that data to the
 * SelectListener, but the row never changes its own check state. Whoever owns the listener decides
 * the state and calls setChecked.
 */
package ui.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmetro.didi.global.merchant.R;

import app.tag.KeyedValue;

import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;

import com.didi.app.nova.support.util.ViewUtils;

/**
 * 单行选择和未选择的 View
 */
public class CheckItemView extends FrameLayout {

    /**
     * May stay null, in which case clicks are ignored.
     */
    public SelectListener selectListener;

    public CheckBox checkBox;

    public TextView titleView;

    /**
     * Null until bind is called, so a click before binding reports null.
     */
    public Object data;

    /**
     * Every constructor finishes with init, so the child views exist once construction returns.
     */
    public CheckItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CheckItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CheckItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void bind(KeyedValue keyedValue) {
        this.data = keyedValue.value;
        titleView.setText(keyedValue.key);
    }

    public Object getData() {
        return data;
    }

    public final void init(Context ctx) {
        setMinimumHeight((int) ViewUtils.getDimension(ctx, com.didi.global.merchant.R.dimen.merchant_120px));

        // The checkbox sits at the end edge, vertically centred and inset by the 40px dimension.
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        layoutParams1.rightMargin = (int) ViewUtils.getDimension(ctx, com.didi.global.merchant.R.dimen.merchant_40px);
        checkBox = new CheckBox(getContext());
        checkBox.setButtonDrawable(((Integer) ChannelSwitch.selectByChannel99(null,
                CheckItemView::getNormalIcon,
                CheckItemView::getYellowIcon
        )).intValue());
        checkBox.setButtonDrawable(R.drawable.merchant_selector_common_checkbox_app);
        addView(checkBox, layoutParams1);

        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
        layoutParams2.leftMargin = (int) ViewUtils.getDimension(ctx, com.didi.global.merchant.R.dimen.merchant_40px);
        // The 100px right margin on the title keeps its text clear of the checkbox at the end
        // edge.
        layoutParams2.rightMargin = (int) ViewUtils.getDimension(ctx, com.didi.global.merchant.R.dimen.merchant_100px);
        titleView = new TextView(getContext());
        ViewUtils.setTextSizeRes(titleView, com.didi.rfusion.R.color.rf_color_v2_grey2_2_a100);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // setTextSize with a bare number uses scaled pixels, so the title is 16sp.
        titleView.setTextSize(16);
        titleView.setLayoutParams(layoutParams2);
        addView(titleView, layoutParams2);

        // The divider is pinned to the bottom and spans the width minus 40px-dimension insets on
        // both sides; its height comes from the 1_5px dimension.
        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.MATCH_PARENT, (int) ViewUtils.getDimension(ctx, com.didi.global.merchant.R.dimen.merchant_1_5px));
        layoutParams3.gravity = Gravity.BOTTOM;
        layoutParams3.leftMargin = (int) ViewUtils.getDimension(ctx, com.didi.global.merchant.R.dimen.merchant_40px);
        layoutParams3.rightMargin = (int) ViewUtils.getDimension(ctx, com.didi.global.merchant.R.dimen.merchant_40px);
        View divideLine = new View(ctx);
        ViewUtils.setBackgroundColorRes(divideLine, com.didi.global.merchant.R.color.merchant_color_divide_line);
        addView(divideLine, layoutParams3);


        // Making the checkbox non-clickable lets taps fall through to the row's listener, so the
        // box changes only through setChecked.
        checkBox.setClickable(false);
        checkBox.setChecked(false);
        setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onSelect(data);
            }
        });
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setSelectListener(SelectListener onSelectListener) {
        this.selectListener = onSelectListener;
    }


    /**
     * Both icon getters take an unused Void so they fit the one-argument function shape that
     * selectByChannel99 expects.
     */
    public static Integer getNormalIcon(Void nothing) {
        return R.drawable.merchant_selector_common_checkbox_app;
    }

    public static Integer getYellowIcon(Void nothing) {
        return R.drawable.merchant_selector_common_checkbox_yellow_app;
    }

}

/*
 * One settings row drawn in a FrameLayout. setup fixes the row height, adds a title on the left
 * and, by type, adds one right-aligned control: a value label with prompt icon and arrow, a
 * CheckBox, a QuantityOperateBarApp or a PrefixSuffixEditText. The public child fields stay null
 * until setup creates them, and only the field for the chosen type is filled, so each setter works
 * only after setup with the matching type. Because FrameLayout stacks its children, margins keep
 * the title and the right-hand control apart.
 */
package com.garmetro.didi.global.merchant.business.common.ui.widget.app.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.global.merchant.R;

/**
 * 设置标签的一行，只能不使用\@xml自己设置
 */
@Deprecated
public class SettingItemView extends FrameLayout {

    /**
     * Row types chosen in setup; any other value gives a row with only the title.
     */
    public static final int TYPE_PROMPT = 0;
    public static final int TYPE_CHECKBOX = 1;
    public static final int TYPE_QUANTITY = 2;
    public static final int TYPE_EDIT = 3;

    /**
     * CheckBox button styles for setCheckBoxStyle; the VALUE_STYLE constants below are for
     * setValueStyle.
     */
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_SWIPE = 1;

    public static final int VALUE_STYLE_NORMAL = 0;
    public static final int VALUE_STYLE_PROMPT = 1;

    public TextView valueView;
    public CheckBox checkBox;
    public QuantityOperateBarApp quantityBar;
    public PrefixSuffixEditText editTextView;

    /**
     * 选项的值前面的提示图标
     */
    public Drawable promptIcon;

    public SettingItemView(@NonNull Context context) {
        super(context);
    }

    public SettingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置该标签的初始样式，该函数必须调用
     * @param type 标签类型，通过该类型有生成不同的样式
     * @param title 最上面标签显示的标题
     */
    public void setup(int type, String title) {
        // Each call adds new children, so calling setup twice stacks a second title and control
        // over the first.
        int height = getDimenPx(R.dimen.merchant_120px);
        // The parent is SettingGroupView's vertical LinearLayout, hence LinearLayout params; each
        // child also gets this height so all of them span the full row.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        addView(createTitleView(title, height));
        switch (type) {
            case TYPE_PROMPT:
                promptIcon = getDrawableRes(com.garmetro.didi.global.merchant.R.drawable.merchant_setup_icon_prompting);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set here
                // to a merchant_28px square before setValueStyle can show the icon.
                promptIcon.setBounds(0, 0, getDimenPx(R.dimen.merchant_28px), getDimenPx(R.dimen.merchant_28px));
                // The value label is added before the arrow; its right margin, merchant_76px, has
                // to exceed the arrow's merchant_40px margin plus merchant_24px width so the two
                // don't overlap.
                addView(valueView = createValueView(height));
                addView(createArrowView(height));
                break;

            case TYPE_CHECKBOX:
                addView(checkBox = createCheckBox(height));
                break;

            case TYPE_QUANTITY:
                addView(quantityBar = createQuantityBar(height));
                break;
            case TYPE_EDIT:
                addView(editTextView = createEditTextView(height));
                break;
            default:
                break;
        }
    }

    public void setChecked(boolean isChecked) {
        // Throws NullPointerException unless setup ran with TYPE_CHECKBOX; the other type-specific
        // setters here follow the same rule for their own child.
        checkBox.setChecked(isChecked);
    }

    public void setValueText(String text) {
        valueView.setText(text);
    }

    public void setValueStyle(int style) {
        // Normal clears the icon and uses merchant_color_666666; prompt switches to
        // merchant_color_F84451 and shows promptIcon. Other values change nothing.
        switch (style) {
            case VALUE_STYLE_NORMAL:
                valueView.setTextColor(getColorRes(R.color.merchant_color_666666));
                valueView.setCompoundDrawables(null, null, null, null);
                break;
            case VALUE_STYLE_PROMPT:
                valueView.setTextColor(getColorRes(R.color.merchant_color_F84451));
                // promptIcon is set only for TYPE_PROMPT rows, which are also the only rows with a
                // value label.
                valueView.setCompoundDrawables(promptIcon, null, null, null);
                break;
            default:
                break;
        }
    }

    public void setQuantity(int quantity) {
        quantityBar.setQuantity(quantity);
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        editTextView.addTextChangedListener(textWatcher);
    }

    public String getEditText() {
        return editTextView.getEditText();
    }

    public CheckBox getStatusCb() {
        // Returns null for rows not set up as TYPE_CHECKBOX.
        return checkBox;
    }

    /**
     * 获取在该条目中的CheckBox的状态
     * @return true 选中，false 没选中
     */
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * 给条目中的CheckBox设置状态改变的监听器
     * @param listener 监听器
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    public void setQuantityOperateBarController(QuantityOperateBarApp.QuantityOperateBarController quantityController) {
        quantityBar.setQuantityOperateBarController(quantityController);
    }

    public void setCheckBoxStyle(int style) {
        switch (style) {
            case STYLE_NORMAL:
                checkBox.setButtonDrawable(com.garmetro.didi.global.merchant.R.drawable.merchant_selector_common_checkbox_app);
                break;
            case STYLE_SWIPE:
                checkBox.setButtonDrawable(com.garmetro.didi.global.merchant.R.drawable.merchant_selector_setting_checkbox_swipe_app);
                break;
            default:
                break;
        }
    }

    public void setEditText(String text) {
        editTextView.setEditText(text);
    }

    public void setEditTextHint(String hint) {
        editTextView.setHint(hint);
    }


    public void setEditTextInputType(int type) {
        editTextView.setInputType(type);
    }

    public void setEditTextPrefix(String prefix) {
        editTextView.setPrefix(prefix);
    }

    public void setEditTextSuffix(String suffix) {
        editTextView.setSuffix(suffix);
    }

    public final TextView createTitleView(String title, int height) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        // In the FrameLayout these margins limit how wide the title may measure, so a long title
        // wraps before it comes within merchant_100px of the right edge.
        params.leftMargin = getDimenPx(R.dimen.merchant_40px);
        params.rightMargin = getDimenPx(R.dimen.merchant_100px);

        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextColor(getColorRes(R.color.merchant_color_333333));
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // Plain setTextSize takes sp, so the title is 16sp.
        titleView.setTextSize(16);
        titleView.setLayoutParams(params);

        return titleView;
    }

    /**
     * 设置该条目右边的箭头
     */
    public final ImageView createArrowView(int height) {
        LayoutParams params = new LayoutParams(getDimenPx(R.dimen.merchant_24px), height);
        // End gravity places the arrow at the right edge; its height equals the row's, so
        // FIT_CENTER centres the icon vertically.
        params.gravity = Gravity.END;
        params.rightMargin = getDimenPx(R.dimen.merchant_40px);

        ImageView arrowIcon = new ImageView(getContext());
        arrowIcon.setImageResource(com.garmetro.didi.global.merchant.R.drawable.common_icon_right_arrow);
        arrowIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        arrowIcon.setLayoutParams(params);

        return arrowIcon;
    }

    /**
     * 设置该条目的值，设置提示的值
     */
    public final TextView createValueView(int height) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        params.gravity = Gravity.END;
        params.rightMargin = getDimenPx(R.dimen.merchant_76px);
        // The large left margin keeps the value clear of the title, and single-line ellipsizing
        // cuts long values with a trailing ellipsis instead of running under the title.
        params.leftMargin = getDimenPx(R.dimen.merchant_256px);

        TextView valueView = new TextView(getContext());
        valueView.setTextColor(getColorRes(R.color.merchant_color_666666));
        valueView.setTextSize(16);
        valueView.setEllipsize(TextUtils.TruncateAt.END);
        valueView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        valueView.setLayoutParams(params);
        valueView.setSingleLine();
        // Gap between promptIcon and the value text when VALUE_STYLE_PROMPT is on.
        valueView.setCompoundDrawablePadding(getDimenPx(R.dimen.merchant_12px));

        return valueView;
    }

    /**
     * 设置该条目的CheckBox
     */
    public final CheckBox createCheckBox(int height) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        params.gravity = Gravity.END;
        params.rightMargin = getDimenPx(R.dimen.merchant_40px);

        CheckBox checkBox = new CheckBox(getContext());
        // With no text, the wrap-content CheckBox sizes to its button drawable, which
        // setCheckBoxStyle sets after setup.
        checkBox.setLayoutParams(params);

        return checkBox;
    }

    public final QuantityOperateBarApp createQuantityBar(int height) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        params.gravity = Gravity.END;
        params.rightMargin = getDimenPx(R.dimen.merchant_40px);

        // No controller yet, so both buttons start enabled until a caller sets one.
        QuantityOperateBarApp quantityBar = new QuantityOperateBarApp(getContext());
        quantityBar.setLayoutParams(params);
        return quantityBar;
    }

    public final PrefixSuffixEditText createEditTextView(int height) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        params.gravity = Gravity.END;
        params.rightMargin = getDimenPx(R.dimen.merchant_40px);

        PrefixSuffixEditText editText = new PrefixSuffixEditText(getContext());
        // Caps only the input field, so prefix and suffix still fit beside a long value.
        editText.setEditTextMaxWidth(getDimenPx(R.dimen.merchant_400px));
        editText.setLayoutParams(params);

        return editText;
    }

    //------------------------------ 工具函数 start-----------------------------------------
    public final int getDimenPx(int res) {
        // Casts the float dimension to int, truncating any fraction.
        return (int)getContext().getResources().getDimension(res);
    }

    public final int getColorRes(int res){
        return getContext().getResources().getColor(res);
    }

    public final Drawable getDrawableRes(int res) {
        return getContext().getResources().getDrawable(res);
    }
    //------------------------------ 工具函数 end-----------------------------------------
}

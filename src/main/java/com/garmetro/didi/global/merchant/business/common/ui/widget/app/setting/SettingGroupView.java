/*
 * Builds a vertical settings list from code. Each add method goes through createRow, which appends
 * a new SettingItemView with a divider below it and files the row under its title in items. The
 * add method then calls setup with the row's type and passes its extra arguments on. The
 * title-keyed setters and getters later find a row through that map, so they work only for titles
 * already added and for rows whose type created the child they touch.
 */
package com.garmetro.didi.global.merchant.business.common.ui.widget.app.setting;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.didi.global.merchant.R;

import app.util3.DensityUtils;

import java.util.HashMap;

/**
 * 用于生成设置界面的组件，每一个选项为一个组，其中至少包含一行及更多行
 *
 */
@Deprecated
public class SettingGroupView extends LinearLayout {

    /**
     * Keyed by row title; adding a second row with the same title replaces the entry, so later
     * lookups reach the newest row while the older one stays on screen.
     */
    public HashMap<String, SettingItemView> items = new HashMap<>();

    public SettingGroupView(Context context) {
        super(context);
        init();
    }

    public SettingGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SettingGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 添加一个点击事件，该点击事件类似一个按钮，显示值在条目的右边
     * @param title 标签标题
     * @param listener 标签点击的监听器
     */
    public void addClickRow(String title, View.OnClickListener listener) {
        // Delegates with isDivider false, giving the thin inset line under the row.
        addClickRowWithDivider(title, listener, false);
    }

    public void addClickRowWithDivider(String title, View.OnClickListener listener, boolean isDivider) {
        SettingItemView settingItemView = createRow(title, isDivider);
        // A prompt row carries a value label and an arrow, so setValueText and setValueStyle apply
        // to it.
        settingItemView.setup(SettingItemView.TYPE_PROMPT, title);
        settingItemView.setOnClickListener(listener);
    }

    /**
     * 添加一个可读写的编辑的条目，编辑框内容前面可加前缀，后面可加后缀
     * @param title 标签标题
     * @param textWatcher 编辑框内容改变的监听器
     * @param prefix 编辑框内容前缀
     * @param suffix EditText后缀
     * @param hint 编辑框的提示内容
     * @param type 编辑框的输入类型
     */
    public void addEditRow(String title, TextWatcher textWatcher, String prefix, String suffix, String hint, int type) {
        addEditRowFull(title, textWatcher, prefix, suffix, hint, type, false);
    }

    public void addEditRowFull(String title, TextWatcher textWatcher, String prefix, String suffix, String hint, int type, boolean isDivider) {
        SettingItemView settingItemView = createRow(title, isDivider);
        settingItemView.setup(SettingItemView.TYPE_EDIT, title);
        settingItemView.setEditTextPrefix(prefix);
        settingItemView.setEditTextSuffix(suffix);
        settingItemView.setEditTextHint(hint);
        settingItemView.setEditTextInputType(type);
        // A null watcher is ignored by PrefixSuffixEditText.
        settingItemView.addTextChangedListener(textWatcher);
    }

    /**
     * 添加一个CheckBox条目点击事件监听器
     * @param title 标签标题
     * @param listener 标签点击的监听器
     */
    public SettingItemView addCheckRow(String title, CompoundButton.OnCheckedChangeListener listener) {
        // Check rows, unlike the other kinds, return the created row so callers can reach the
        // CheckBox directly.
        return addCheckRowWithStyle(title, listener, SettingItemView.STYLE_NORMAL);
    }

    public SettingItemView addCheckRowWithStyle(String title, CompoundButton.OnCheckedChangeListener listener, int stype) {
        return addCheckRowFull(title, listener, stype, false);
    }

    public SettingItemView addCheckRowFull(String title, CompoundButton.OnCheckedChangeListener listener, int stype, boolean isDivider) {
        SettingItemView settingItemView = createRow(title, isDivider);
        settingItemView.setup(SettingItemView.TYPE_CHECKBOX, title);
        settingItemView.setOnCheckedChangeListener(listener);
        // The style is applied after the listener; an unknown style value leaves the CheckBox's
        // default button drawable.
        settingItemView.setCheckBoxStyle(stype);
        return settingItemView;
    }

    /**
     * 作用：添加一个数量的增减条目点击监听器
     * @param title 标签标题
     * @param quantityController 数量改变的监听器
     * @param isDivider true为灰色粗分割线，false为细分割线
     */
    public void addQuantityRow(String title, QuantityOperateBarApp.QuantityOperateBarController quantityController, boolean isDivider) {
        SettingItemView settingItemView = createRow(title, isDivider);
        settingItemView.setup(SettingItemView.TYPE_QUANTITY, title);
        // The controller is set after setup, so the bar has already run its first updateState and
        // keeps both buttons enabled until the next click or setQuantity.
        settingItemView.setQuantityOperateBarController(quantityController);
    }

    /**
     * 设置该组件右边显示的值，该函数应该在addClickRow之后添加
     */
    public void setValueText(String title, String value) {
        // A title with no row makes get return null and the call throws NullPointerException; a
        // row of another type throws the same way because its value label was never created.
        items.get(title).setValueText(value);
    }

    public void setValueStyle(String title, int style) {
        items.get(title).setValueStyle(style);
    }

    public void setEditText2(String title, String text) {
        items.get(title).setEditText(text);
    }

    public String getEditText2(String key) {
        return items.get(key).getEditText();
    }

    /**
     * 设置对应标签的商品数量
     */
    public void setQuantity(String title, int quantity) {
        items.get(title).setQuantity(quantity);
    }

    /**
     * 获取在该条目中的CheckBox的状态
     */
    public boolean isChecked2(String title) {
        // Only check rows have a CheckBox; the same lookup rules as setValueText apply.
        return items.get(title).isChecked();
    }
    /**
     * 设置在该条目中的CheckBox的状态
     * @param title 标签标题
     * @param isChecked true选中，否则不选中
     */
    public void setChecked(String title, boolean isChecked) {
        items.get(title).setChecked(isChecked);
    }

    public final void init() {
        setOrientation(VERTICAL);
    }

    /**
     * 创建界面
     * @param title 标签的标题
     * @return 返回视图
     */
    public final SettingItemView createRow(String title, boolean isDivider) {
        // The row is added to this layout before setup runs, and setup then replaces its layout
        // params with full-width, fixed-height ones.
        SettingItemView settingItemView = new SettingItemView(getContext());
        addView(settingItemView);
        addView(createDivider(isDivider));
        items.put(title, settingItemView);

        return settingItemView;
    }

    /**
     * 创建单元之间的分割线
     * @return 返回分割线的视图
     */
    public View createDivider(boolean isDivider) {
        Context context = getContext();
        View view = new View(context);
        // True gives a full-width grey band of merchant_12px height; false gives a 0.5dp line
        // inset 20dp on both sides.
        if (isDivider) {
            // Grey
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getDimenPx(R.dimen.merchant_12px));
            view.setLayoutParams(params);
            view.setBackgroundColor(getColorRes(R.color.merchant_color_F2F2F2));

        } else {
            // 默认为细分割线
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 0.5f));
            params.leftMargin = params.rightMargin = DensityUtils.dpToPx(context, 20f);
            view.setLayoutParams(params);
            view.setBackgroundColor(getColorRes(R.color.merchant_color_E5E5E5));
        }

        return view;
    }

    //------------------------------ 工具函数 start-----------------------------------------
    public final int getDimenPx(int res){
        // getDimension returns a float that the cast truncates, e.g. 12.7 becomes 12.
        return (int)getContext().getResources().getDimension(res);
    }

    public final int getColorRes(int res){
        return getContext().getResources().getColor(res);
    }
    //------------------------------ 工具函数 end-----------------------------------------
}

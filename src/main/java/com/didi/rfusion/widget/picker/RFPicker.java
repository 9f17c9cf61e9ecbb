package com.didi.rfusion.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：每个数据源一列
 */
public class RFPicker extends LinearLayout {

    public final List<BasePickerAdapter<?>> adapters = new ArrayList<>();
    public final List<NumberPicker> wheels = new ArrayList<>();

    public RFPicker(@NonNull Context context) {
        this(context, null);
    }

    public RFPicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RFPicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setPicker(BasePickerAdapter<?>... pickerAdapters) {
        removeAllViews();
        adapters.clear();
        wheels.clear();
        for (BasePickerAdapter<?> adapter : pickerAdapters) {
            NumberPicker wheel = new NumberPicker(getContext());
            wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            int count = adapter.getItemCount();
            String[] texts = new String[Math.max(count, 1)];
            for (int i = 0; i < count; i++) {
                texts[i] = adapter.getItem(i).getText();
            }
            if (count == 0) {
                texts[0] = "";
            }
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
            wheel.setWrapSelectorWheel(false);
            adapters.add(adapter);
            wheels.add(wheel);
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Selects the item at index in the given column; an index out of range is ignored.
     */
    public void setSelectedIndex(int column, int index) {
        if (column < 0 || column >= wheels.size()) {
            return;
        }
        NumberPicker wheel = wheels.get(column);
        if (index >= wheel.getMinValue() && index <= wheel.getMaxValue()) {
            wheel.setValue(index);
        }
    }

    /**
     * The item selected in each column, in column order.
     */
    public List<PickerTextItem> getSelectedItems() {
        List<PickerTextItem> items = new ArrayList<>();
        for (int i = 0; i < adapters.size(); i++) {
            BasePickerAdapter<?> adapter = adapters.get(i);
            if (adapter.getItemCount() > 0) {
                items.add(adapter.getItem(wheels.get(i).getValue()));
            }
        }
        return items;
    }
}

package com.didi.rfusion.widget.picker;

/**
 * 滚轮一列的数据源
 */
public abstract class BasePickerAdapter<T extends PickerTextItem> {

    public abstract T getItem(int index);

    public abstract int getItemCount();
}

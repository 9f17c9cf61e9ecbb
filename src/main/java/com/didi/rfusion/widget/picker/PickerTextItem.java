package com.didi.rfusion.widget.picker;

/**
 * 滚轮上显示为一行文字的选项
 */
public interface PickerTextItem {
    String getText();
}

/*
 * Text styling, selected state and a checked-change callback for one content item.
 */
package com.didi.global.globalone.sheet;

import sheet.CheckedChangeListener;

public class ContentItemModel {
    public GOSheetModel.WidgetModel textModel;
    public boolean selected;
    public CheckedChangeListener callback;
}

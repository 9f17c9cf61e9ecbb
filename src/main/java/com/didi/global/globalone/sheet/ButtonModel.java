/*
 * Text styling and an anti-shake click handler for one sheet button.
 */
package com.didi.global.globalone.sheet;

import sheet.AntiShakeClickListener;

public class ButtonModel {
    public GOSheetModel.WidgetModel textModel;
    public AntiShakeClickListener clickListener;
}

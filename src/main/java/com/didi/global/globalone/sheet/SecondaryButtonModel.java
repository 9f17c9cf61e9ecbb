/*
 * Text styling and an anti-shake click handler for a secondary button, the type GOSheetModel uses
 * for its cancel button.
 */
package com.didi.global.globalone.sheet;

import sheet.AntiShakeClickListener;

public class SecondaryButtonModel {
    public GOSheetModel.WidgetModel textModel;
    public AntiShakeClickListener clickListener;
}

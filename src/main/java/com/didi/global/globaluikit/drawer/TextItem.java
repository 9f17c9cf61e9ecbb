/*
 * Pairs a tappable text line's model with its AntiShakeClickListener, as the text templates fill
 * them in.
 */
package com.didi.global.globaluikit.drawer;

import ui.drawer.AntiShakeClickListener;

public class TextItem {

    public LEGODrawerModel.WidgetModel textModel;
    public AntiShakeClickListener clickListener;

    public TextItem() {

    }

}

/*
 * Pairs a button's text model with its AntiShakeClickListener, as DrawerTemplate fills them in.
 */
package com.didi.global.globaluikit.drawer;

import ui.drawer.AntiShakeClickListener;

public class DrawerAction {

    public LEGODrawerModel.WidgetModel textModel;
    public AntiShakeClickListener clickListener;

    public DrawerAction() {

    }
}

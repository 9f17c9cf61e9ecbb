/*
 * Bundles a checkbox row's label text model, checked state and change listener.
 */
package com.didi.global.globaluikit.drawer;

import ui.drawer.CheckedChangeListener;

public class CheckModel {

    public LEGODrawerModel.WidgetModel textModel;
    public CheckedChangeListener checkListener;
    public boolean checked;

    public CheckModel() {

    }
}

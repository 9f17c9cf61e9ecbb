/*
 * Pairs an editable field's model (hint and length limit) with its text-change listener.
 */
package com.didi.global.globaluikit.drawer;

import ui.drawer.TextChangeListener;

public class EditItem {

    public LEGODrawerModel.EditModel editModel;
    public TextChangeListener textListener;

    public EditItem() {

    }

}

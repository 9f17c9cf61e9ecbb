/*
 * Template for a row with a label and a checkbox under the title, plus the link action. configure
 * builds a CheckModel from label and checked, and installs a wrapper listener that writes each
 * change back into this template before passing it to the caller's listener. As a result, a later
 * build starts from the user's last choice. The model is not marked interactive and no extra
 * actions are added.
 */
package com.didi.global.globaluikit.drawer.templatemodel;

import androidx.annotation.NonNull;

import com.didi.global.globaluikit.drawer.CheckModel;
import com.didi.global.globaluikit.drawer.LEGODrawerModel;

import ui.drawer.CheckedChangeListener;
import ui.drawer.ItemEntry;

/**
 *  Template5: Item With Check And Action
 */


public class LEGODrawerModel5 extends DrawerTemplate {

    public String label;
    public boolean checked;
    public CheckedChangeListener checkListener;

    /**
     * A null label, checkListener or linkAction is handled: the label's text model stays empty,
     * the wrapper skips forwarding, and the link action gets no text or listener.
     */
    public LEGODrawerModel5(@NonNull String title, String label, boolean checked, CheckedChangeListener checkListener, ItemEntry linkAction) {
        super(title, linkAction);
        this.label = label;
        this.checked = checked;
        this.checkListener = checkListener;
    }

    public final String getLabel() {
        return label;
    }

    public boolean isChecked() {
        return checked;
    }

    public final CheckedChangeListener getCheckListener() {
        return checkListener;
    }

    @Override
    public LEGODrawerModel configure(LEGODrawerModel model) {
        LEGODrawerModel.WidgetModel labelModel = new LEGODrawerModel.WidgetModel();
        labelModel.text = getLabel();
        CheckModel checkModel = new CheckModel();
        checkModel.textModel = labelModel;
        // Reads checked at build time, so it includes any change an earlier model's listener
        // saved.
        checkModel.checked   = isChecked();
        checkModel.checkListener = new CheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                // Saves the new state on the template first, so a later build() shows the box as
                // the user left it. Then forwards to the constructor's listener, if one was given.
                LEGODrawerModel5.this.checked = checked;
                CheckedChangeListener listener = getCheckListener();
                if (listener != null) {
                    listener.onCheckedChanged(checked);
                }
            }
        };
        model.checkAction = checkModel;
        return model;
    }
}

/*
 * Same checkbox row as LEGODrawerModel5, but it adds one extra button to model.actions and marks
 * the model interactive. configure wraps the caller's listener so that each change is first stored
 * in checked on this template, which makes a later build start from the user's last choice. The
 * change is then forwarded if a listener was given.
 */
package com.didi.global.globaluikit.drawer.templatemodel;

import androidx.annotation.NonNull;

import com.didi.global.globaluikit.drawer.CheckModel;
import com.didi.global.globaluikit.drawer.LEGODrawerModel;

import ui.drawer.CheckedChangeListener;
import ui.drawer.ItemEntry;

public class LEGODrawerModel6 extends DrawerTemplate {


    /**
     *  Template6: Item With Check Action
     */

    public String label;
    public boolean checked;
    public CheckedChangeListener checkListener;

    public LEGODrawerModel6(@NonNull String title, String label, boolean checked, CheckedChangeListener checkListener, ItemEntry linkAction, ItemEntry btnAction) {
        super(title, linkAction);
        this.label = label;
        this.checked = checked;
        this.checkListener = checkListener;
        addAction(btnAction);
    }

    private String getLabel() {
        return label;
    }

    private CheckedChangeListener getCheckListener() {
        return checkListener;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public LEGODrawerModel configure(LEGODrawerModel model) {
        LEGODrawerModel.WidgetModel labelModel = new LEGODrawerModel.WidgetModel();
        labelModel.text = getLabel();
        CheckModel checkModel = new CheckModel();
        checkModel.textModel = labelModel;
        checkModel.checked   = isChecked();
        checkModel.checkListener = new CheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                // The qualified name is needed because the parameter checked shadows the field;
                // without it, the assignment would only change the parameter.
                LEGODrawerModel6.this.checked = checked;
                CheckedChangeListener listener = getCheckListener();
                if (listener != null) {
                    listener.onCheckedChanged(checked);
                }
            }
        };
        model.checkAction = checkModel;

        model.interactive = true;
        return model;
    }


}

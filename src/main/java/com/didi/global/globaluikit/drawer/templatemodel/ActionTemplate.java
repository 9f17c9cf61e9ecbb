/*
 * Drawer template with a title, a link action and one extra button; configure only marks the model
 * interactive.
 */
package com.didi.global.globaluikit.drawer.templatemodel;

import androidx.annotation.NonNull;

import com.didi.global.globaluikit.drawer.LEGODrawerModel;

import ui.drawer.ItemEntry;

public class ActionTemplate extends DrawerTemplate {

    public ActionTemplate(@NonNull String title, @NonNull ItemEntry linkAction, @NonNull ItemEntry btnAction) {
        super(title, linkAction);
        // In fillModel this button becomes the single entry of model.actions.
        addAction(btnAction);
    }

    @Override
    public LEGODrawerModel configure(LEGODrawerModel model) {
        model.interactive = true;
        return model;
    }

}

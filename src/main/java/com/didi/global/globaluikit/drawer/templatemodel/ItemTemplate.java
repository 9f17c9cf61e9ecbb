/*
 * Drawer template with a label and a button in the primary area, plus the link action. configure
 * puts the label in model.primaryModel and the button's name and listener in model.primaryAction.
 * It does not mark the model interactive.
 */
package com.didi.global.globaluikit.drawer.templatemodel;

import androidx.annotation.NonNull;

import com.didi.global.globaluikit.drawer.DrawerAction;
import com.didi.global.globaluikit.drawer.LEGODrawerModel;

import ui.drawer.ItemEntry;

public class ItemTemplate extends DrawerTemplate {

    public String label;
    public ItemEntry action;

    public ItemTemplate(@NonNull String title, @NonNull String label, @NonNull ItemEntry btn, @NonNull ItemEntry linkAction) {
        super(title, linkAction);
        this.label = label;
        this.action = btn;

    }

    public final ItemEntry getAction() {
        return action;
    }

    public final String getLabel() {
        return label;
    }

    @Override
    public LEGODrawerModel configure(LEGODrawerModel model) {

        // primary area
        LEGODrawerModel.WidgetModel labelModel = new LEGODrawerModel.WidgetModel();
        labelModel.text = getLabel();
        model.primaryModel = labelModel;
        LEGODrawerModel.WidgetModel btnModel = new LEGODrawerModel.WidgetModel();
        // The button entry is read on every build, so it must be non-null, as the constructor's
        // annotation requires.
        btnModel.text = getAction().getName();
        DrawerAction primary = new DrawerAction();
        primary.textModel = btnModel;
        primary.clickListener = getAction().getListener();
        model.primaryAction = primary;

        return model;
    }

}

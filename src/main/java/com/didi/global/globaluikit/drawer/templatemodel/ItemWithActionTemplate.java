/*
 * Like ItemTemplate, fills model.primaryModel with the label and model.primaryAction with the
 * button. It also appends one extra action in the constructor and marks the model interactive.
 */
package com.didi.global.globaluikit.drawer.templatemodel;

import androidx.annotation.NonNull;

import com.didi.global.globaluikit.drawer.DrawerAction;
import com.didi.global.globaluikit.drawer.LEGODrawerModel;

import ui.drawer.ItemEntry;

public class ItemWithActionTemplate extends DrawerTemplate {


    /**
     *  Item With Action.
     */
    public String label;
    /**
     * The button placed in the primary area, kept apart from the entries in actions.
     */
    public ItemEntry action;

    public ItemWithActionTemplate(@NonNull String title, @NonNull String label, @NonNull ItemEntry btnAction, @NonNull ItemEntry linkAction, @NonNull ItemEntry addAction) {
        super(title, linkAction);
        this.label = label;
        this.action= btnAction;

        // Unless more actions are added later, this entry is the only item in model.actions; the
        // link action goes to model.linkAction instead.
        addAction(addAction);
    }

    private ItemEntry getAction() {
        return action;
    }

    private String getLabel() {
        return label;
    }

    @Override
    public LEGODrawerModel configure(LEGODrawerModel model) {
        // primary area
        LEGODrawerModel.WidgetModel labelModel = new LEGODrawerModel.WidgetModel();
        labelModel.text = getLabel();
        LEGODrawerModel.WidgetModel btnModel = new LEGODrawerModel.WidgetModel();
        btnModel.text = getAction().getName();
        DrawerAction primary = new DrawerAction();
        primary.textModel = btnModel;
        primary.clickListener = getAction().getListener();

        model.primaryModel = labelModel;
        model.primaryAction = primary;

        model.interactive = true;

        return model;
    }
}

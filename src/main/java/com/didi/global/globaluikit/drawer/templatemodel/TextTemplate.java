/*
 * Template for a single tappable text line under the title, plus the link action. configure wraps
 * the label and click listener into a TextItem on model.textAction. Unlike TextWithActionTemplate,
 * it adds no extra button and does not mark the model interactive.
 */
package com.didi.global.globaluikit.drawer.templatemodel;

import androidx.annotation.NonNull;

import com.didi.global.globaluikit.drawer.LEGODrawerModel;
import com.didi.global.globaluikit.drawer.TextItem;

import ui.drawer.AntiShakeClickListener;
import ui.drawer.ItemEntry;

public class TextTemplate extends DrawerTemplate {

    public String label;
    public AntiShakeClickListener clickListener;

    public TextTemplate(@NonNull String title, @NonNull String label, @NonNull AntiShakeClickListener listener, @NonNull ItemEntry linkAction) {
        super(title, linkAction);
        this.label = label;
        this.clickListener = listener;
    }

    public final String getLabel() {
        return label;
    }

    public final AntiShakeClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public LEGODrawerModel configure(LEGODrawerModel model) {

        LEGODrawerModel.WidgetModel nameModel = new LEGODrawerModel.WidgetModel();
        nameModel.text = getLabel();
        TextItem item = new TextItem();
        item.textModel = nameModel;
        // The same listener instance is shared by every model built from this template.
        item.clickListener = getClickListener();
        model.textAction = item;

        return model;
    }

}

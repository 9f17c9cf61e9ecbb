/*
 * Template for a tappable text line plus one extra button under the title. The constructor appends
 * the button to actions, which fillModel turns into model.actions. configure then places the label
 * and click listener in a TextItem on model.textAction and marks the model interactive.
 */
package com.didi.global.globaluikit.drawer.templatemodel;

import androidx.annotation.NonNull;

import com.didi.global.globaluikit.drawer.LEGODrawerModel;
import com.didi.global.globaluikit.drawer.TextItem;

import ui.drawer.AntiShakeClickListener;
import ui.drawer.ItemEntry;

public class TextWithActionTemplate extends DrawerTemplate {

    public String label;
    public AntiShakeClickListener clickListener;

    public TextWithActionTemplate(@NonNull String title, @NonNull String label, @NonNull AntiShakeClickListener listener, @NonNull ItemEntry linkAction, @NonNull ItemEntry btnAction) {
        super(title, linkAction);
        this.label = label;
        this.clickListener = listener;
        addAction(btnAction);
    }

    private String getLabel() {
        return label;
    }

    private AntiShakeClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public LEGODrawerModel configure(LEGODrawerModel model) {
        // A new WidgetModel and TextItem are created on each build, so models built from one
        // template do not share text state.
        LEGODrawerModel.WidgetModel nameModel = new LEGODrawerModel.WidgetModel();
        nameModel.text = getLabel();
        TextItem item = new TextItem();
        item.textModel = nameModel;
        item.clickListener = getClickListener();
        model.textAction = item;

        model.interactive = true;
        return model;
    }

}

/*
 * Drawer template with an editable text field, a link action and one extra button. configure wraps
 * the hint, length limit and text listener into an EditItem on model.editAction and marks the
 * model interactive.
 */
package com.didi.global.globaluikit.drawer.templatemodel;

import androidx.annotation.NonNull;

import com.didi.global.globaluikit.drawer.EditItem;
import com.didi.global.globaluikit.drawer.LEGODrawerModel;

import ui.drawer.ItemEntry;
import ui.drawer.TextChangeListener;

public class EditTemplate extends DrawerTemplate {

    public String hint;
    public int maxLength;
    public TextChangeListener textListener;

    public EditTemplate(@NonNull String title, String hint, int maxLength, @NonNull TextChangeListener listener, @NonNull ItemEntry linkAction, @NonNull ItemEntry btnAction) {
        super(title, linkAction);
        this.hint = hint;
        this.maxLength = maxLength;
        this.textListener = listener;

        addAction(btnAction);
    }

    @Override
    public LEGODrawerModel configure(LEGODrawerModel model) {
        LEGODrawerModel.EditModel labelModel = new LEGODrawerModel.EditModel();
        // Replaces EditModel's 500 default with whatever value was passed, including zero or
        // negative values.
        labelModel.maxLength = maxLength;
        labelModel.hint = hint;

        EditItem item = new EditItem();
        item.editModel = labelModel;
        item.textListener = textListener;
        model.editAction = item;

        model.interactive = true;
        return model;
    }
}

/*
 * Adds a text input to the base sheet. decorate builds an EditModel from hint and maxLength, pairs
 * it with the listener as the watcher in an InputItemModel, and turns showCancel on.
 */
package com.didi.global.globalone.sheet.templatemodel;

import androidx.annotation.NonNull;

import com.didi.global.globalone.sheet.GOSheetModel;
import com.didi.global.globalone.sheet.GOSheetModel.EditModel;
import com.didi.global.globalone.sheet.InputItemModel;

import sheet.SheetOption;
import sheet.TextInputListener;

@Deprecated
public class EditSheetTemplate extends BaseSheetTemplate {

    public TextInputListener listener;
    public String hint;
    public int maxLength;

    public EditSheetTemplate(@NonNull String title, String hint, int maxLength,
                             @NonNull TextInputListener listener,
                             @NonNull SheetOption detailOption,
                             @NonNull SheetOption confirmOption) {
        super(title, detailOption);
        this.hint = hint;
        this.maxLength = maxLength;
        this.listener = listener;
        // The confirm option is the only entry in items, so fillModel emits it as the sole model
        // button, while detailOption fills the extra button.
        addItem(confirmOption);
    }

    @Override
    public GOSheetModel decorate(GOSheetModel model) {
        EditModel editTextModel = new EditModel();
        editTextModel.hint = hint;
        // maxLength is passed through unchecked, so zero or negative values reach the model as
        // given.
        editTextModel.maxLength = maxLength;

        InputItemModel inputItemModel = new InputItemModel();
        inputItemModel.editModel = editTextModel;
        inputItemModel.watcher = listener;

        model.inputItem = inputItemModel;
        model.showCancel = true;

        return model;
    }
}

/*
 * Adds one checkable content row to the base sheet. decorate copies the text and the current
 * checked state into a ContentItemModel. It also installs a callback that first stores the new
 * state in checked and then forwards it to the optional listener. Since decorate reads checked, a
 * later build() starts from the last state reported.
 */
package com.didi.global.globalone.sheet.templatemodel;

import androidx.annotation.NonNull;

import com.didi.global.globalone.sheet.ContentItemModel;
import com.didi.global.globalone.sheet.GOSheetModel;

import sheet.CheckedChangeListener;
import sheet.SheetOption;

@Deprecated
public class GOSheetModel5 extends BaseSheetTemplate {

    public CheckedChangeListener listener;
    public boolean checked;
    public String text;

    public GOSheetModel5(@NonNull String title, String text, boolean checked,
                         CheckedChangeListener listener, SheetOption detailButton) {
        super(title, detailButton);
        this.text = text;
        this.checked = checked;
        this.listener = listener;
    }

    public final String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    public final CheckedChangeListener getListener() {
        return listener;
    }

    @Override
    public GOSheetModel decorate(final GOSheetModel model) {
        final GOSheetModel.WidgetModel textModel = new GOSheetModel.WidgetModel();
        textModel.text = getText();

        final ContentItemModel itemModel = new ContentItemModel();
        itemModel.textModel = textModel;
        itemModel.selected = isChecked();
        // Wraps the listener so the template's own state is updated even when listener is null.
        // The listener field is read on each change, so replacing it later takes effect.
        itemModel.callback = new CheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                checked = isChecked;
                CheckedChangeListener listener = getListener();
                if (listener != null) {
                    listener.onCheckedChanged(isChecked);
                }
            }
        };

        model.contentItem = itemModel;

        return model;
    }
}

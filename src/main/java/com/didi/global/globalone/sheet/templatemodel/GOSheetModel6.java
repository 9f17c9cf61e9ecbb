/*
 * Builds the same checkable content row as GOSheetModel5, plus a check option appended as the only
 * list item, and turns showCancel on. The callback stores the new state in checked before
 * forwarding the change. A rebuilt model therefore shows the last state reported.
 */
package com.didi.global.globalone.sheet.templatemodel;

import androidx.annotation.NonNull;

import com.didi.global.globalone.sheet.ContentItemModel;
import com.didi.global.globalone.sheet.GOSheetModel;
import com.didi.global.globalone.sheet.GOSheetModel.WidgetModel;

import sheet.CheckedChangeListener;
import sheet.SheetOption;

@Deprecated
public class GOSheetModel6 extends BaseSheetTemplate {

    public CheckedChangeListener listener;
    public boolean checked;
    public String text;

    public GOSheetModel6(@NonNull String title, String text, boolean checked,
                         CheckedChangeListener listener, SheetOption detailButton,
                         SheetOption checkButton) {
        super(title, detailButton);
        this.text = text;
        this.checked = checked;
        this.listener = listener;
        // A null checkButton is added as is and would throw in fillModel when its title is read.
        addItem(checkButton);
    }

    private String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    private CheckedChangeListener getListener() {
        return listener;
    }

    @Override
    public GOSheetModel decorate(final GOSheetModel model) {
        WidgetModel textModel = new WidgetModel();
        textModel.text = getText();

        ContentItemModel itemModel = new ContentItemModel();
        itemModel.textModel = textModel;
        itemModel.selected = isChecked();
        // Runs only later, when the row changes. It writes the template's checked field, not the
        // model's selected flag, so the current model keeps its initial value.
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
        model.showCancel = true;

        return model;
    }
}

/*
 * Adds a secondary button built from the text and listener, plus one list button, and turns
 * showCancel on. The cancelButton option is appended as an item, so the base pass turns it into
 * model.buttons. decorate then wraps the text and listener in a SecondaryButtonModel and stores it
 * as model.cancelButton.
 */
package com.didi.global.globalone.sheet.templatemodel;

import androidx.annotation.NonNull;

import com.didi.global.globalone.sheet.GOSheetModel;
import com.didi.global.globalone.sheet.GOSheetModel.WidgetModel;
import com.didi.global.globalone.sheet.SecondaryButtonModel;

import sheet.AntiShakeClickListener;
import sheet.SheetOption;

@Deprecated
public class FlaggedButtonSheetTemplate extends BaseSheetTemplate {

    public String text;
    public AntiShakeClickListener listener;

    public FlaggedButtonSheetTemplate(@NonNull String title, @NonNull String text,
                                      @NonNull AntiShakeClickListener listener,
                                      @NonNull SheetOption detailButton,
                                      @NonNull SheetOption cancelButton) {
        super(title, detailButton);
        this.text = text;
        this.listener = listener;
        // This option is the only item, so model.buttons gets exactly one entry unless addItem
        // adds more later.
        addItem(cancelButton);
    }

    private String getText() {
        return text;
    }

    private AntiShakeClickListener getListener() {
        return listener;
    }

    @Override
    public GOSheetModel decorate(GOSheetModel model) {
        WidgetModel cancelText = new WidgetModel();
        cancelText.text = getText();
        SecondaryButtonModel cancelButtonModel = new SecondaryButtonModel();
        cancelButtonModel.textModel = cancelText;
        cancelButtonModel.clickListener = getListener();

        model.cancelButton = cancelButtonModel;
        // fillModel never writes showCancel, so this value set in decorate stands.
        model.showCancel = true;

        return model;
    }
}

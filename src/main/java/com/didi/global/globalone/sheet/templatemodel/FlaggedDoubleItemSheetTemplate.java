/*
 * Combines a message, a confirm button and one list button, with showCancel on. cancelButton fills
 * the base extra button and detailButton becomes model.confirmButton. cancelFlagButton is appended
 * as the only item and so becomes model.buttons.
 */
package com.didi.global.globalone.sheet.templatemodel;

import androidx.annotation.NonNull;

import com.didi.global.globalone.sheet.ButtonModel;
import com.didi.global.globalone.sheet.GOSheetModel;
import com.didi.global.globalone.sheet.GOSheetModel.WidgetModel;

import sheet.SheetOption;

@Deprecated
public class FlaggedDoubleItemSheetTemplate extends BaseSheetTemplate {

    public String text;
    public SheetOption detailItem;

    public FlaggedDoubleItemSheetTemplate(@NonNull String title, @NonNull String text,
                                          @NonNull SheetOption detailButton,
                                          @NonNull SheetOption cancelButton,
                                          @NonNull SheetOption cancelFlagButton) {
        super(title, cancelButton);

        this.text = text;
        this.detailItem = detailButton;

        // Appended after the super call, so it sits after anything the base constructor put in
        // items.
        addItem(cancelFlagButton);
    }

    private SheetOption getDetailItem() {
        return detailItem;
    }

    private String getText() {
        return text;
    }

    @Override
    public GOSheetModel decorate(GOSheetModel model) {
        WidgetModel messageTextModel = new WidgetModel();
        messageTextModel.text = getText();

        WidgetModel confirmTextModel = new WidgetModel();
        confirmTextModel.text = getDetailItem().getTitle();
        ButtonModel confirmButtonModel = new ButtonModel();
        confirmButtonModel.textModel = confirmTextModel;
        confirmButtonModel.clickListener = getDetailItem().getListener();

        // Both models are built before either is assigned, so a null detailItem throws before
        // decorate changes the model.
        model.messageModel = messageTextModel;
        model.confirmButton = confirmButtonModel;
        model.showCancel = true;

        return model;
    }
}

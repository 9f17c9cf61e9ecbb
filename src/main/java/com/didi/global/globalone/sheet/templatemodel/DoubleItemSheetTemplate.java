/*
 * Adds a message line and a confirm button to the base sheet. The constructor passes cancelButton
 * up as the base detail, so it fills model.extraButton. detailButton is kept in detailItem and
 * becomes model.confirmButton in decorate.
 */
package com.didi.global.globalone.sheet.templatemodel;

import androidx.annotation.NonNull;

import com.didi.global.globalone.sheet.ButtonModel;
import com.didi.global.globalone.sheet.GOSheetModel;
import com.didi.global.globalone.sheet.GOSheetModel.WidgetModel;

import sheet.SheetOption;

@Deprecated
public class DoubleItemSheetTemplate extends BaseSheetTemplate {

    public String text;
    public SheetOption detailItem;

    public DoubleItemSheetTemplate(@NonNull String title, @NonNull String text,
                                   @NonNull SheetOption detailButton,
                                   @NonNull SheetOption cancelButton) {
        // Parameter order matters: fillModel reads cancelButton through getDetail(), not
        // detailButton.
        super(title, cancelButton);

        this.text = text;
        this.detailItem = detailButton;
    }

    public final SheetOption getDetailItem() {
        return detailItem;
    }

    public final String getText() {
        return text;
    }

    @Override
    public GOSheetModel decorate(GOSheetModel model) {
        WidgetModel messageTextModel = new WidgetModel();
        messageTextModel.text = getText();
        model.messageModel = messageTextModel;

        WidgetModel confirmTextModel = new WidgetModel();
        // detailItem must not be null; a null here throws when its title is read during build().
        confirmTextModel.text = getDetailItem().getTitle();
        ButtonModel confirmButtonModel = new ButtonModel();
        confirmButtonModel.textModel = confirmTextModel;
        confirmButtonModel.clickListener = getDetailItem().getListener();

        model.confirmButton = confirmButtonModel;

        return model;
    }
}

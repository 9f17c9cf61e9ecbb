/*
 * Keeps the base sheet and adds a secondary button whose label and click listener are given at
 * construction. decorate wraps them in a SecondaryButtonModel and stores it as model.cancelButton.
 */
package com.didi.global.globalone.sheet.templatemodel;

import androidx.annotation.NonNull;

import com.didi.global.globalone.sheet.GOSheetModel;
import com.didi.global.globalone.sheet.GOSheetModel.WidgetModel;
import com.didi.global.globalone.sheet.SecondaryButtonModel;

import sheet.AntiShakeClickListener;
import sheet.SheetOption;

@Deprecated
public class ButtonSheetTemplate extends BaseSheetTemplate {

    public String text;
    public AntiShakeClickListener listener;

    public ButtonSheetTemplate(@NonNull String title, @NonNull String text,
                               @NonNull AntiShakeClickListener listener,
                               @NonNull SheetOption detailButton) {
        // The detail option becomes the base extra button. No items are added, so model.buttons
        // stays unassigned.
        super(title, detailButton);
        this.text = text;
        this.listener = listener;
    }

    public final String getText() {
        return text;
    }

    public final AntiShakeClickListener getListener() {
        return listener;
    }

    @Override
    public GOSheetModel decorate(GOSheetModel model) {
        WidgetModel cancelText = new WidgetModel();
        cancelText.text = getText();
        SecondaryButtonModel cancelButtonModel = new SecondaryButtonModel();
        cancelButtonModel.textModel = cancelText;
        cancelButtonModel.clickListener = getListener();

        // showCancel is left untouched here.
        model.cancelButton = cancelButtonModel;

        return model;
    }
}

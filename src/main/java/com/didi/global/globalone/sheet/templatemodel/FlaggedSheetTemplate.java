/*
 * Base sheet with detailButton as the extra button and cancelButton as the only list button;
 * decorate turns showCancel on.
 */
package com.didi.global.globalone.sheet.templatemodel;

import androidx.annotation.NonNull;

import com.didi.global.globalone.sheet.GOSheetModel;

import sheet.SheetOption;

@Deprecated
public class FlaggedSheetTemplate extends BaseSheetTemplate {

    public FlaggedSheetTemplate(@NonNull String title, @NonNull SheetOption detailButton,
                                @NonNull SheetOption cancelButton) {
        super(title, detailButton);

        addItem(cancelButton);
    }

    @Override
    public GOSheetModel decorate(GOSheetModel model) {
        // fillModel never sets this flag, so only decorate decides it.
        model.showCancel = true;

        return model;
    }
}

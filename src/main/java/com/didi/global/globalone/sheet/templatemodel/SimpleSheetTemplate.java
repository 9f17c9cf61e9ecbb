/*
 * Base sheet with a required title and detail button; decorate returns the model exactly as
 * fillModel filled it.
 */
package com.didi.global.globalone.sheet.templatemodel;

import androidx.annotation.NonNull;

import com.didi.global.globalone.sheet.GOSheetModel;

import sheet.SheetOption;

public class SimpleSheetTemplate extends BaseSheetTemplate {

    public SimpleSheetTemplate(@NonNull String title, @NonNull SheetOption detailButton) {
        super(title, detailButton);
    }

    @Override
    public GOSheetModel decorate(GOSheetModel model) {
        return model;
    }
}

/*
 * Base sheet with two list buttons in the given order and gravity set to 5, which fillModel copies
 * into model.height; decorate adds nothing.
 */
package com.didi.global.globalone.sheet.templatemodel;

import androidx.annotation.NonNull;

import com.didi.global.globalone.sheet.GOSheetModel;

import sheet.SheetOption;

@Deprecated
public class TwoItemSheetTemplate extends BaseSheetTemplate {

    public TwoItemSheetTemplate(@NonNull String title, @NonNull SheetOption detailButton,
                                SheetOption firstListItem, SheetOption secondListItem) {
        super(title, detailButton);
        addItem(firstListItem);
        addItem(secondListItem);
        // A later setGravity call replaces this value before build().
        setGravity(5);
    }

    @Override
    public GOSheetModel decorate(GOSheetModel model) {
        return model;
    }
}

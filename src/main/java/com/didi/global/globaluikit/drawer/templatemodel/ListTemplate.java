/*
 * Template for a list of two extra actions under a title and link action; its configure adds
 * nothing.
 */
package com.didi.global.globaluikit.drawer.templatemodel;

import androidx.annotation.NonNull;

import com.didi.global.globaluikit.drawer.LEGODrawerModel;

import ui.drawer.ItemEntry;

public class ListTemplate extends DrawerTemplate {

    public ListTemplate(@NonNull String title, @NonNull ItemEntry linkAction, ItemEntry first, ItemEntry second) {
        super(title, linkAction);
        // setLayoutType returns void, so it must come last in the chain; fillModel carries the
        // value 5 into model.layoutType.
        addAction(first).addAction(second).setLayoutType(5);
    }

    @Override
    public LEGODrawerModel configure(LEGODrawerModel model) {
        return model;
    }
}

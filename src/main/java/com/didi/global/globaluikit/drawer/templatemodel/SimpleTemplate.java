/*
 * Minimal template with just a title and link action; configure returns the model unchanged, so
 * build yields only what fillModel copies.
 */
package com.didi.global.globaluikit.drawer.templatemodel;

import androidx.annotation.NonNull;

import com.didi.global.globaluikit.drawer.LEGODrawerModel;

import ui.drawer.ItemEntry;

public class SimpleTemplate extends DrawerTemplate {

    public SimpleTemplate(@NonNull String title, @NonNull ItemEntry linkAction) {
        super(title, linkAction);
    }

    @Override
    public LEGODrawerModel configure(@NonNull LEGODrawerModel model) {
        return model;
    }

}

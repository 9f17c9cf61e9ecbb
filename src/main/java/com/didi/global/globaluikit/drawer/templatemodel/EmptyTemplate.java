/*
 * Template with no constructor arguments whose configure adds nothing, so build yields only what
 * fillModel copies from the setters.
 */
package com.didi.global.globaluikit.drawer.templatemodel;

import androidx.annotation.NonNull;

import com.didi.global.globaluikit.drawer.LEGODrawerModel;

public class EmptyTemplate extends DrawerTemplate {

    @Override
    public LEGODrawerModel configure(@NonNull LEGODrawerModel model) {
        return model;
    }
}

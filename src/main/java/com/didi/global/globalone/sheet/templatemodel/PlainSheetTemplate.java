/*
 * Uses the no-argument base constructor, so title and detail start null, and decorate adds
 * nothing.
 */
package com.didi.global.globalone.sheet.templatemodel;

import com.didi.global.globalone.sheet.GOSheetModel;

public class PlainSheetTemplate extends BaseSheetTemplate {

    @Override
    public GOSheetModel decorate(GOSheetModel model) {
        return model;
    }

}

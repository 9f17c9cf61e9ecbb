/*
 * Pairs the edit field's text, hint and length model with its input listener.
 */
package com.didi.global.globalone.sheet;

import sheet.TextInputListener;

public class InputItemModel {
    public GOSheetModel.EditModel editModel;
    public TextInputListener watcher;
}

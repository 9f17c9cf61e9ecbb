/*
 * Gives BaseDialogBuilder its model: a new DialogParams with default values.
 */
package com.didi.rfusion.widget.dialog;

public class DialogParamsBuilder extends BaseDialogBuilder<DialogParamsBuilder, DialogParams> {

    @Override
    public DialogParams createModel() {
        return new DialogParams();
    }
}

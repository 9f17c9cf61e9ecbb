/*
 * Callback that receives a height for a native dialog.
 */
package com.didi.flutter.nacho.ui;

public interface DialogHeightListener {
    void updateNativeDialogHeight(int height);
}

package com.didi.beatles.im.views.dialog.addWord;

import android.content.Intent;

import com.didi.beatles.im.views.dialog.IMAddCommonWordDialog;

/**
 * The page an add-common-word dialog shows: its layout, and how it fills the dialog.
 */
public interface IMAddCommonWord {
    int layoutRes();

    void bind(IMAddCommonWordDialog dialog);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void release();
}

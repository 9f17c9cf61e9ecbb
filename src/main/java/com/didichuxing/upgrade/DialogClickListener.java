package com.didichuxing.upgrade;

/**
 * The buttons of the host's own update dialog.
 */
public interface DialogClickListener {
    void onNagetiveBtnClick();

    void onPositiveBtnClick();
}

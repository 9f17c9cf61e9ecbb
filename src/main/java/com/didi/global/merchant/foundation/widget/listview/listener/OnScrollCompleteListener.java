package com.didi.global.merchant.foundation.widget.listview.listener;

/**
 * Told once a smooth scroll has settled.
 */
public interface OnScrollCompleteListener {

    void onScrollComplete();
}

/*
 * Receives the error-state view so callers can customize it.
 */
package com.didi.global.merchant.foundation.widget.listview.listener;

import android.view.View;

public interface OnCreateErrorViewListener {

    void onCreateErrorView(View view);

}

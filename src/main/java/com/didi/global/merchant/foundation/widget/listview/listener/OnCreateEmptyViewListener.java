/*
 * Receives the empty-state view so callers can customize it.
 */
package com.didi.global.merchant.foundation.widget.listview.listener;

import android.view.View;

public interface OnCreateEmptyViewListener {

    void onCreateEmptyView(View view);

}

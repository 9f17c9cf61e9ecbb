/*
 * Receives the list header view so callers can populate it.
 */
package com.didi.global.merchant.foundation.widget.listview.listener;

import android.view.View;

public interface OnCreateHeaderListener {
    void onCreateHeaderView(View view);
}

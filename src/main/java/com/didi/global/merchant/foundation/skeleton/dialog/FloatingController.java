/*
 * Contract a host activity implements so components can show and hide RFFloating views and remove
 * the ones tied to a page.
 */
package com.didi.global.merchant.foundation.skeleton.dialog;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.Page;
import com.didi.rfusion.widget.floating.RFFloating;

public interface FloatingController {
    void showFloating(@NonNull RFFloating floating);

    void hideFloating();

    void removeFloating(@NonNull Page page);
}

/*
 * Shows a debug page that only inflates a fixed button layout; passing false to inflate returns
 * the view without adding it to parent.
 */
package com.garmetro.didi.global.merchant.business.debug.ui.button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.didi.global.merchant.foundation.skeleton.page.BasePage;
import com.garmetro.didi.global.merchant.R;

/**
 * < 类描述 : 通用调试Button页面  >
 */
public class DebugButtonPage extends BasePage {
    @NonNull
    @Override
    public View inflateLayout(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        return layoutInflater.inflate(R.layout.merchant_layout_debug_button, parent, false);
    }
}

/*
 * Pairs the printer scan view with its presenter on the given root, creating a new instance of
 * each through createP and createV.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.scan.component;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.didi.global.merchant.foundation.skeleton.component.BaseMvpComponent;

public class PrinterSettingScanComponent extends BaseMvpComponent<PrinterSettingScanView, PrinterSettingScanPresenter> {

    public PrinterSettingScanComponent(@NonNull ViewGroup root) {
        super(root);
    }

    @Override
    public PrinterSettingScanPresenter createP() {
        return new PrinterSettingScanPresenter();
    }

    @Override
    public PrinterSettingScanView createV() {
        return new PrinterSettingScanView();
    }
}

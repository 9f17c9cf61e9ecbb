/*
 * Receives the name of an item the user deselected or selected.
 */
package com.garmetro.didi.global.merchant.business.common.ui.widget.pad.spinner;

public interface SpinnerSelectListener {

    void onSpinnerItemCancelSelected(String item);

    void onSpinnerItemSelected(String item);

}

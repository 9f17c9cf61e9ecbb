/*
 * Page renderer for DatePickerPage whose create does nothing. DatePickerRangeDialog subclasses it
 * anonymously to build its layout there.
 */
package com.garmetro.didi.global.merchant.business.common.ui.dialog.datepicker;

import android.widget.LinearLayout;

import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage;

import app.dialog.page.DialogPageRenderer;

public class DatePickerPageCreator extends DialogPageRenderer<DatePickerPage> {

    @Override
    public void create(DialogPage.DialogPageAbilities abilities, LinearLayout linearLayout, DatePickerPage page) {
    }
}

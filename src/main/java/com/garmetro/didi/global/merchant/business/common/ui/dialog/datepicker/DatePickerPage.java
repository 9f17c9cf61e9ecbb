/*
 * Item model whose payload is the DatePickerPageCreator that draws the date range page.
 */
package com.garmetro.didi.global.merchant.business.common.ui.dialog.datepicker;

import widget.ItemModel;

public class DatePickerPage extends ItemModel<DatePickerPageCreator> {

    public DatePickerPage(DatePickerPageCreator payload) {
        this.payload = payload;
    }
}

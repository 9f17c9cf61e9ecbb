package com.didi.global.globaluikit.datepicker;

/**
 * Hears the day picked in a LEGO date picker, as the time in milliseconds of its start.
 */
public interface DatePickerListener {

    void onDatePicked(long time);
}

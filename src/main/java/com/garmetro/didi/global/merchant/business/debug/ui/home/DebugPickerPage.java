/*
 * Debug page with a date-time picker and a button that opens a date range dialog.
 * DebugPickerPage_ViewBinding fills the picker field and sends the button's clicks to onClick.
 * onCreate then sets the picker's bounds and its selection. onClick builds a dialog whose end and
 * selected date are both the current time. logDateRange is that dialog's completion listener: it
 * closes the dialog and logs both chosen dates.
 */
package com.garmetro.didi.global.merchant.business.debug.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.didi.global.merchant.foundation.skeleton.page.BasePage;
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;
import com.didi.global.merchant.foundation.widget.picker.DateTimePickerView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.datepicker.DatePickerRangeDialog;

import logging.Logger2;

import java.util.Calendar;
import java.util.GregorianCalendar;

class DebugPickerPage extends BasePage {

    @BindView(R.id.datePickerView)
    DateTimePickerView mDateTimePickerView;

    public DebugPickerPage() {}

    @OnClick(R.id.merchant_btn)
    public void onClick(View view) {
        // The current timestamp is in seconds, so it is multiplied by 1000L to get the
        // milliseconds setTimeInMillis takes; 90 seconds becomes 90,000. The same Calendar object
        // serves as both the selected and the end date.
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(LocalizationUtils.DateUtils.getCurrentTimestampSeconds() * 1000L);
        // GregorianCalendar months are zero-based, so the 5 passed as the start month is the sixth
        // month of the year.
        DatePickerRangeDialog dialog = new DatePickerRangeDialog.Builder()
                .setStartDate(new GregorianCalendar(2020, 5, 24))
                .setSelectedDate(endDate)
                .setEndDate(endDate)
                .setDateRange(6)
                .setOnCompleteListener(DebugPickerPage::logDateRange)
                .build(getBaseContext(), getDialogController());
        dialog.show();
    }

    public static void logDateRange(@NonNull DatePickerRangeDialog dialog,
            @NonNull Calendar start,
            @NonNull Calendar end) {
        // Dismisses the dialog first. Each time is then divided by 1000 to get the seconds
        // getFullLocalDate takes, and the millisecond remainder is dropped, so 1,500 ms logs as
        // second 1.
        dialog.dismiss();
        Logger2 logger = Logger2.getLogger("DebugPickerPage");
        logger.debug("startValue:" + LocalizationUtils.DateUtils.getFullLocalDate(start.getTimeInMillis() / 1000L));
        logger.debug("endValue:" + LocalizationUtils.DateUtils.getFullLocalDate(end.getTimeInMillis() / 1000L));
    }

    @NonNull
    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.merchant_page_debug_picker, container, false);
    }

    @Override
    public void onCreate(@NonNull View view) {
        super.onCreate(view);
        // mDateTimePickerView is only non-null here if the view binding ran before onCreate. Month
        // 6 is the seventh month, since months are zero-based.
        mDateTimePickerView.setStartDate(new GregorianCalendar(2017, 6, 27, 21, 30));
        mDateTimePickerView.setEndDate(Calendar.getInstance());
        mDateTimePickerView.setSelectedDate(Calendar.getInstance());
    }
}

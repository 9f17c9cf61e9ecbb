/*
 * Shows a date label with an arrow that opens a dropdown popup holding a CalendarView. Picking a
 * day closes the popup, and several things happen on that path. The day's start is stored in
 * milliseconds, the label is rewritten with the localized date, and the listener gets a one-day
 * range in seconds. The arrow is turned to 270 degrees while the popup is open, and the dismiss
 * listener turns it back to 90. selectedTimestamp outlives each popup, so reopening starts the
 * calendar at the last picked day. onClick uses popupWindow to tell an open popup from a closed
 * one.
 */
package com.garmetro.didi.global.merchant.business.common.ui.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;
import com.didi.global.merchant.foundation.utility.utils.TimeUtil;
import com.garmetro.didi.global.merchant.R;

import java.util.Calendar;

public class DatePickerWidget extends FrameLayout implements View.OnClickListener {
    public OnDateItemClickListener itemClickListener;
    public TextView dateLabel;
    public View arrowView;
    /**
     * Starts at the current time, converted from seconds to the milliseconds that
     * CalendarView.setDate expects.
     */
    public long selectedTimestamp = LocalizationUtils.DateUtils.getCurrentTimestampSeconds() * 1000L;
    /**
     * Stays null until the first popup is shown; after that it holds the most recent popup, even
     * once dismissed.
     */
    public PopupWindow popupWindow = null;

    public DatePickerWidget(Context context) {
        this(context, null);
    }

    public DatePickerWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickerWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    private void initView(Context context) {
        View viewContent = LayoutInflater.from(context).inflate(R.layout.merchant_widget_date_picker_view, this, true);

        dateLabel = (TextView) viewContent.findViewById(R.id.merchant_tv_date_label);
        arrowView = viewContent.findViewById(R.id.merchant_custom_rfiv_date_change);

        // Only the label receives clicks; the arrow view gets no listener here.
        dateLabel.setOnClickListener(this);
    }


    public void setDateItemClickListener(OnDateItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setDateStr(String dateStr) {
        dateLabel.setText(dateStr);
    }

    /**
     * 90 degrees is the closed position; showDatePopup sets 270 and every dismiss comes back here.
     */
    public final void rotateArrowDown() {
        arrowView.setRotation(90);
    }

    /**
     * Takes milliseconds and only affects the next popup, because an open calendar is not updated.
     */
    public void setSelectedDate(long timestamp) {
        selectedTimestamp = timestamp;
    }

    public final void showDatePopup() {
        // A new layout and calendar are inflated for each popup, so nothing from a previous popup
        // carries over except selectedTimestamp.
        final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.merchant_widget_date_pick_item, null, false);

        final CalendarView calendarView = (CalendarView) itemView.findViewById(R.id.merchant_cv_date_picker);

        // A zero timestamp skips setDate, leaving the calendar at its own default date.
        if (selectedTimestamp != 0) {
            calendarView.setDate(selectedTimestamp);
        }


        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                Calendar selectCal = Calendar.getInstance();
                try {
                    // The month arrives zero-based from CalendarView, which matches what
                    // Calendar.set expects.
                    selectCal.set(year, month, dayOfMonth, 0, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                selectedTimestamp = selectCal.getTimeInMillis();
                String dateStr = LocalizationUtils.DateUtils.getFullLocalDate(TimeUtil.millisToSeconds(selectedTimestamp));

                dateLabel.setText(dateStr);

                long startTime = TimeUtil.millisToSeconds(selectedTimestamp);
                // The end is a fixed 86400 seconds after the start; for example, a start of 1000
                // gives an end of 87400.
                long endTime = startTime + 24 * 3600;

                if (itemClickListener != null) {
                    itemClickListener.onDateClicked(startTime, endTime);
                }

                // By the time a day can be picked, popupWindow holds this popup, because it is
                // assigned before showAsDropDown.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        popupWindow = new PopupWindow(itemView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.merchant_bg_shawow));
        popupWindow.setOutsideTouchable(true);
        // Outside-touchable plus focusable lets a tap outside close the popup, which then runs the
        // dismiss listener and resets the arrow.
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(() -> rotateArrowDown());

        // Anchored below this whole widget, shifted horizontally by a dimension resource, with no
        // vertical shift.
        popupWindow.showAsDropDown(this, getResources().getDimensionPixelOffset(com.didi.global.merchant.R.dimen.merchant_n12px), 0);

        arrowView.setRotation(270);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.merchant_tv_date_label) {
            // A tap while the popup is showing only closes it, so repeated taps toggle rather than
            // stack popups.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                return;
            }

            showDatePopup();
        }
    }


    public interface OnDateItemClickListener{
        void onDateClicked(long startTime, long endTime);
    }
}

package com.didi.rfusion.widget.calendar;

/**
 * The calendar's callbacks.
 */
public final class RFCalendar {

    private RFCalendar() {
    }

    public interface OnDayClickListener {
        void onDayClick(long day);
    }
}

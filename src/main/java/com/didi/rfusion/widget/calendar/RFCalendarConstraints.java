package com.didi.rfusion.widget.calendar;

/**
 * The months a calendar can page through, from start to end, and the month it opens at.
 */
public final class RFCalendarConstraints {

    public final Month start;
    public final Month end;
    public final Month openAt;

    public RFCalendarConstraints(Month start, Month end, Month openAt) {
        this.start = start;
        this.end = end;
        this.openAt = openAt;
    }

    public Month getStart() {
        return start;
    }

    public Month getEnd() {
        return end;
    }

    public Month getOpenAt() {
        return openAt;
    }

    public int getMonthCount() {
        return start.monthsUntil(end) + 1;
    }

    public boolean isWithinBounds(long day) {
        return start.getDay(1) <= day && day <= end.getDay(end.daysInMonth);
    }
}

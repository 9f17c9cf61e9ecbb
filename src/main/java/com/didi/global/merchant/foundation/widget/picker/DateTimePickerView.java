package com.didi.global.merchant.foundation.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import popup.view.PopupViewFactory;
import rui.internal.loopview.LoopView;

/**
 * Year, month and day wheels side by side. The selection stays between the start and the end
 * date, compared by day; its time of day is kept as given.
 */
public class DateTimePickerView extends LinearLayout {

    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(Calendar date);
    }

    private final LoopView yearLoop;
    private final LoopView monthLoop;
    private final LoopView dayLoop;
    private final List<Integer> years = new ArrayList<>();
    private final List<Integer> months = new ArrayList<>();
    private final List<Integer> days = new ArrayList<>();
    private Calendar startDate;
    private Calendar endDate;
    private Calendar selectedDate;
    private OnSelectedDateChangedListener listener;

    public DateTimePickerView(Context context) {
        this(context, null);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearLoop = addLoop(context);
        monthLoop = addLoop(context);
        dayLoop = addLoop(context);
        yearLoop.setListener(index -> onWheelChanged(years.get(index), selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH)));
        monthLoop.setListener(index -> onWheelChanged(selectedDate.get(Calendar.YEAR), months.get(index),
                selectedDate.get(Calendar.DAY_OF_MONTH)));
        dayLoop.setListener(index -> onWheelChanged(selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH), days.get(index)));
        selectedDate = Calendar.getInstance();
        refresh();
    }

    private LoopView addLoop(Context context) {
        LoopView loop = PopupViewFactory.createLoopPicker(context);
        addView(loop, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return loop;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate == null ? null : (Calendar) startDate.clone();
        refresh();
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate == null ? null : (Calendar) endDate.clone();
        refresh();
    }

    public void setSelectedDate(Calendar selectedDate) {
        if (selectedDate != null) {
            this.selectedDate = (Calendar) selectedDate.clone();
        }
        refresh();
    }

    public Calendar getSelectedDate() {
        return (Calendar) selectedDate.clone();
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * A day past the end of the chosen month becomes the month's last day, e.g. 31 March turned to
     * February gives 28 or 29 February.
     */
    private void onWheelChanged(int year, int month, int day) {
        Calendar date = (Calendar) selectedDate.clone();
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(Calendar.YEAR, year);
        date.set(Calendar.MONTH, month);
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        selectedDate = date;
        refresh();
        if (listener != null) {
            listener.onSelectedDateChanged((Calendar) selectedDate.clone());
        }
    }

    private void refresh() {
        if (startDate != null && compareDay(selectedDate, startDate) < 0) {
            selectedDate = withDay(selectedDate, startDate);
        }
        if (endDate != null && compareDay(selectedDate, endDate) > 0) {
            selectedDate = withDay(selectedDate, endDate);
        }
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int firstYear = startDate != null ? startDate.get(Calendar.YEAR) : year;
        int lastYear = endDate != null ? endDate.get(Calendar.YEAR) : year;
        fill(years, firstYear, lastYear);
        int firstMonth = startDate != null && year == firstYear ? startDate.get(Calendar.MONTH) : 0;
        int lastMonth = endDate != null && year == lastYear ? endDate.get(Calendar.MONTH) : 11;
        fill(months, firstMonth, lastMonth);
        boolean firstOfRange = firstMonth == month && startDate != null && year == firstYear;
        boolean lastOfRange = lastMonth == month && endDate != null && year == lastYear;
        int firstDay = firstOfRange ? startDate.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = lastOfRange ? endDate.get(Calendar.DAY_OF_MONTH)
                : selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(days, firstDay, lastDay);
        show(yearLoop, years, year, "%d", 0);
        show(monthLoop, months, month, "%02d", 1);
        show(dayLoop, days, selectedDate.get(Calendar.DAY_OF_MONTH), "%02d", 0);
    }

    private static void fill(List<Integer> values, int first, int last) {
        values.clear();
        for (int v = first; v <= last; v++) {
            values.add(v);
        }
    }

    private static void show(LoopView loop, List<Integer> values, int selected, String format, int shown) {
        List<String> items = new ArrayList<>();
        for (int v : values) {
            items.add(String.format(Locale.getDefault(), format, v + shown));
        }
        loop.setItems(items);
        loop.setCurrentPosition(values.indexOf(selected));
    }

    private static Calendar withDay(Calendar time, Calendar day) {
        Calendar date = (Calendar) time.clone();
        date.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        return date;
    }

    private static int compareDay(Calendar a, Calendar b) {
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH};
        for (int field : fields) {
            int diff = a.get(field) - b.get(field);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}

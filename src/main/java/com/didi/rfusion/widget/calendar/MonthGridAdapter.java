package com.didi.rfusion.widget.calendar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

/**
 * The days of one month laid out by week: blank cells before the first, then one cell a day.
 */
public class MonthGridAdapter extends BaseAdapter {

    public final Month month;
    public final RFDateSelector<?> dateSelector;
    public final RFCalendarConstraints calendarConstraints;

    public MonthGridAdapter(Month month, RFDateSelector<?> dateSelector, RFCalendarConstraints calendarConstraints) {
        this.month = month;
        this.dateSelector = dateSelector;
        this.calendarConstraints = calendarConstraints;
    }

    public Month getMonth() {
        return month;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getCount() {
        return month.daysFromStartOfWeekToFirstOfMonth() + month.daysInMonth;
    }

    /** The day at this cell, or null for a blank cell. */
    @Override
    public Long getItem(int position) {
        int day = position - month.daysFromStartOfWeekToFirstOfMonth() + 1;
        if (day < 1 || day > month.daysInMonth) {
            return null;
        }
        return month.getDay(day);
    }

    @Override
    public long getItemId(int position) {
        return position / month.daysInWeek;
    }

    public boolean isSelectable(int position) {
        Long day = getItem(position);
        return day != null && calendarConstraints.isWithinBounds(day);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        if (convertView == null) {
            cell.setGravity(Gravity.CENTER);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        Long day = getItem(position);
        if (day == null) {
            cell.setText(null);
            cell.setVisibility(View.GONE);
            return cell;
        }
        cell.setVisibility(View.VISIBLE);
        cell.setText(String.valueOf(position - month.daysFromStartOfWeekToFirstOfMonth() + 1));
        cell.setEnabled(calendarConstraints.isWithinBounds(day));
        cell.setSelected(dateSelector != null && dateSelector.getSelectedDays().contains(day));
        return cell;
    }

    public void refresh(GridView grid) {
        notifyDataSetChanged();
    }
}

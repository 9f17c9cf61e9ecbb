package com.didi.rfusion.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * The day grid of one month; its adapter is always a MonthGridAdapter.
 */
public class RFCalendarGridView extends GridView {

    public RFCalendarGridView(Context context) {
        this(context, null);
    }

    public RFCalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public MonthGridAdapter getAdapter() {
        return (MonthGridAdapter) super.getAdapter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!(adapter instanceof MonthGridAdapter)) {
            throw new IllegalArgumentException("RFCalendarGridView needs a MonthGridAdapter");
        }
        super.setAdapter(adapter);
    }

    public void setAdapter(MonthGridAdapter adapter) {
        super.setAdapter(adapter);
    }
}

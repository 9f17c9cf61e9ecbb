/*
 * Shows an inline CalendarView centered in a LinearLayout; its width is either a fixed dimension
 * or the parent's full width, picked by app flag. Each picked day is stored in selectedDate as the
 * start of that day in milliseconds, in the default time zone, and passed to the listener.
 * saveSelection and restoreSelection form a snapshot-and-revert pair. Save records the current
 * date, and restore moves both the field and the calendar back to it, but only after at least one
 * save. isSelectable reports whether the selected date is today or later.
 */
package com.garmetro.didi.global.merchant.business.common.ui.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;

import com.didi.app.nova.support.util.ViewUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Merchant DatePickView GB
 *
 */
public class MerchantDatePickView extends LinearLayout {

    public CalendarView calendarView;

    public OnDateItemClickListener itemClickListener;
    /**
     * Starts at the current time, converted from seconds to milliseconds.
     */
    public long selectedDate = LocalizationUtils.DateUtils.getCurrentTimestampSeconds() * 1000L;

    /**
     * The date stored by saveSelection. restoreSelection reads it only once hasPendingSelection is
     * true.
     */
    public long pendingDate = Long.MIN_VALUE;
    /**
     * Stays false until saveSelection, even though init() already writes pendingDate, so
     * restoreSelection does nothing before the first save.
     */
    public boolean hasPendingSelection = false;

    public MerchantDatePickView(@NonNull Context context) {
        this(context, null);
    }

    public MerchantDatePickView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MerchantDatePickView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * 初始化布局
     */
    public final void init() {
        View itemView = LayoutInflater.from(getContext())
                .inflate(com.garmetro.didi.global.merchant.R.layout.merchant_widget_date_pick_item, this);

        setGravity(Gravity.CENTER);

        calendarView = (CalendarView) itemView.findViewById(com.garmetro.didi.global.merchant.R.id.merchant_cv_date_picker);
        // The params inflated from XML are changed in place and then set back on the calendar.
        ViewGroup.LayoutParams layoutParams = calendarView.getLayoutParams();

        // ChannelSwitch runs one of the two lambdas by app flag, one giving a fixed width from a
        // dimension and the other filling the parent; their null results are unused.
        ChannelSwitch.selectByAppFlag(null, o -> {
            layoutParams.width = (int) ViewUtils.getDimension(getContext(), R.dimen.merchant_500px);

            return null;
        }, o -> {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return null;
        });

        calendarView.setLayoutParams(layoutParams);

        // Because selectedDate starts at the current time, the calendar normally opens on today.
        if (selectedDate != 0) {
            pendingDate = selectedDate;
            calendarView.setDate(selectedDate);
        }

        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar selectCal = Calendar.getInstance();
            try {
                selectCal.set(year, month, dayOfMonth, 0, 0, 0);
                // Milliseconds are cleared as well, so the stored value is exactly the start of
                // the picked day.
                selectCal.set(Calendar.MILLISECOND, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            selectedDate = selectCal.getTimeInMillis();


            if (itemClickListener != null) {
                itemClickListener.onDateClicked(selectedDate);
            }
        });
    }

    /**
     * Save Selection
     */
    public void saveSelection() {
        // Overwrites any earlier snapshot, so only the most recent save can be restored.
        pendingDate = selectedDate;
        hasPendingSelection = true;
    }

    /**
     * Restore Selection from pending
     */
    public void restoreSelection() {
        if (hasPendingSelection) {
            selectedDate = pendingDate;
            // Moves the calendar too, so the shown day matches the restored value.
            calendarView.setDate(pendingDate);
        }
    }


    /**
     * Has pending selection
     *
     * @return
     */
    public boolean hasPendingSelection() {
        return hasPendingSelection;
    }

    /**
     * Get Selected Date
     *
     * @return
     */
    public long getSelectDate() {
        return selectedDate;
    }

    /**
     * Set Init Select Date
     *
     * @param date
     */
    public void setInitSelectDate(long date) {
        // Leaves pendingDate and the save flag untouched, so a later restore returns to the last
        // saved date, not this one.
        selectedDate = date;
        calendarView.setDate(date);
    }

    /**
     * 设置日期点击事件
     *
     * @param listener
     */
    public void setDateItemClickListener(OnDateItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @SuppressWarnings("java:S3776")
    public boolean isSelectable(){
            long nowTimestamp = LocalizationUtils.DateUtils.getCurrentTimestampSeconds() * 1000L;
            // A date later than now passes on the first check; an earlier time today, such as the
            // day's start stored by a pick, passes on the second because both strip to the same
            // day; yesterday fails both.
            return selectedDate >= nowTimestamp || stripTime(nowTimestamp).equals(stripTime(selectedDate));
    }

    /**
     * Truncates to the start of the day in the default time zone; the Date values compare by their
     * millisecond time.
     */
    public final Date stripTime(long t) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(t);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTime();
    }

    public interface OnDateItemClickListener{
        void onDateClicked(long time);
    }
}

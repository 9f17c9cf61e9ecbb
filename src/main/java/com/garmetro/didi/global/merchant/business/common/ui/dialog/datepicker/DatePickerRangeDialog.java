/*
 * Runs a two-step date range picker inside a dialog page: the user picks a start date, taps Next,
 * then picks an end date and confirms. The Builder fills in defaults and passes its values to the
 * private constructor, which wraps setupLayout in a DatePickerPage. show gives that page to a
 * DialogPage and pushes it onto the DialogController. One DateTimePickerView serves both steps.
 * switchMode swaps the picker's bounds, its selection and the visible button row, and
 * onDateChanged stores each pick in selectedDate or endDate according to selectionMode. Confirming
 * widens both dates to whole days and passes them to the completion listener.
 */
package com.garmetro.didi.global.merchant.business.common.ui.dialog.datepicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler;
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;
import com.didi.global.merchant.foundation.utility.utils.TimeUtil;
import com.didi.global.merchant.foundation.widget.picker.DateTimePickerView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage;

import dialog.DialogViews;
import logging.Logger2;
import widget.MenuEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date range picker dialog: the start date is picked first, then the end date.
 */
public final class DatePickerRangeDialog {

    private static final String TAG = "DatePickerRangeDialog";
    /**
     * Values of selectionMode: MODE_START sends picker changes to selectedDate and MODE_END sends
     * them to endDate.
     */
    private static final int MODE_START = 1;
    private static final int MODE_END = 2;

    private Context context;
    /**
     * maxDate and minDate are the Builder's end and start dates, held as the same Calendar objects
     * the caller passed, and they bound the picker during the start step; maxDate also caps the
     * end step.
     */
    private Calendar maxDate;
    private Calendar minDate;
    private OnCompleteListener completeListener;
    private OnDialogDestroyListener destroyListener;
    private OnClickListener closeListener;
    private Logger2 logger = Logger2.getLogger(TAG);
    private DatePickerPage page;
    private DialogController host;
    private DateTimePickerView datePicker;
    private FrameLayout startStepContainer;
    private FrameLayout endStepContainer;
    private FrameLayout bottomContainer;
    /**
     * Start of the range; it is replaced by a clone on every start-step pick, so after setupLayout
     * it no longer refers to the caller's Calendar.
     */
    private Calendar selectedDate;
    /**
     * Bounds of the end step, computed again in switchMode each time MODE_END is entered:
     * rangeStart is the chosen start, and rangeEnd is either start plus dateRange days or maxDate.
     */
    private Calendar rangeStart;
    private Calendar rangeEnd;
    /**
     * End of the range; it is null until the end step is first shown, where switchMode sets it, so
     * it is set whenever Confirm, which only the end step's row holds, is tapped.
     */
    private Calendar endDate;
    private int selectionMode = MODE_START;
    private TextView startTimeTitle;
    private TextView startTimeView;
    private TextView titleView;
    /**
     * Maximum number of days the end may follow the start; 0 or less leaves only maxDate as the
     * limit.
     */
    private int dateRange;

    /**
     * Closes the dialog through the host controller; neither Confirm nor Close calls this, so a
     * listener that wants the dialog gone must call it.
     */
    public void dismiss() {
        host.close();
    }

    public interface OnCompleteListener {
        void onComplete(DatePickerRangeDialog dialog, Calendar start, Calendar end);
    }

    public interface OnClickListener {
        void onClick(DatePickerRangeDialog dialog);
    }

    /**
     * Receives the DialogPage built in show when that page is destroyed, after the page's own
     * onDestroy has run.
     */
    public interface OnDialogDestroyListener {
        void onDialogDestroy(DialogPage page);
    }

    /**
     * Only Builder.build calls this, after filling in null dates, so maxDate is non-null when it
     * is cloned below. rangeEnd gets a first copy of maxDate, and switchMode computes it again
     * before it is read.
     */
    private DatePickerRangeDialog(Context context, DialogController host, Builder builder) {
        this.context = context;
        this.host = host;

        // date range
        this.minDate = builder.startDate;
        this.maxDate = builder.endDate;
        this.rangeEnd = (Calendar) maxDate.clone();

        // selected date
        this.selectedDate = builder.selectedDate;
        this.dateRange = builder.dateRange;

        // listener
        this.completeListener = builder.completeListener;
        this.closeListener = builder.closeListener;
        this.destroyListener = builder.onDialogDestroyListener;

        // page
        page = new DatePickerPage(new DatePickerPageCreator() {
            @Override
            public void create(DialogPage.DialogPageAbilities abilities, LinearLayout container, DatePickerPage page) {
                DatePickerRangeDialog.this.setupLayout(container);
            }
        });
    }

    /**
     * Builds the start step's single Next button inside a DialogViews container and adds it to
     * bottomContainer, so setupLayout must assign bottomContainer first.
     */
    private void buildStartButtons() {
        List<MenuEntry> buttons = new ArrayList<>();

        // next button
        MenuEntry nextBtn = new MenuEntry(context.getString(R.string.merchant_common_next_step),
                DialogViews.buttonTextStyle(), Integer.MIN_VALUE, view ->
                DatePickerRangeDialog.this.onNextClick(view));
        buttons.add(nextBtn);

        // create container
        startStepContainer = DialogViews.createContainerLayout(context);
        // The buttons go into the child tagged "container"; the cast expects that child to be a
        // LinearLayout.
        ViewGroup buttonContainer = (ViewGroup) startStepContainer.findViewWithTag("container");
        DialogViews.addButtons(context, (LinearLayout) buttonContainer, buttons);

        // add to bottom container
        bottomContainer.addView(startStepContainer);
    }

    /**
     * Builds the end step's Previous and Confirm buttons the same way; both rows stay in
     * bottomContainer, and switchMode shows one and hides the other.
     */
    private void buildEndButtons() {
        List<MenuEntry> buttons = new ArrayList<>();

        // pre button
        MenuEntry preBtn = new MenuEntry(context.getString(R.string.merchant_common_previous_step),
                "BUTTON_TEXT_GREY", Integer.MIN_VALUE, view ->
                DatePickerRangeDialog.this.onPreviousClick(view));
        buttons.add(preBtn);

        // done button
        MenuEntry doneBtn = new MenuEntry(context.getString(R.string.merchant_common_confirm),
                DialogViews.buttonTextStyle(), Integer.MIN_VALUE, view ->
                DatePickerRangeDialog.this.onConfirmClick(view));
        buttons.add(doneBtn);

        // create container
        endStepContainer = DialogViews.createContainerLayout(context);
        ViewGroup buttonContainer = (ViewGroup) endStepContainer.findViewWithTag("container");
        DialogViews.addButtons(context, (LinearLayout) buttonContainer, buttons);

        // add to bottom container
        bottomContainer.addView(endStepContainer);
    }

    /**
     * Inflates the layout into the page container, binds the views, builds both button rows and
     * enters the start step. The order matters: the buttons need bottomContainer, and switchMode
     * needs both rows and the picker.
     */
    private void setupLayout(ViewGroup container) {
        LayoutInflater.from(context).inflate(R.layout.merchant_dialog_date_pickler_range, container);

        startTimeTitle = (TextView) container.findViewById(R.id.merchant_tv_start_time_title);
        startTimeView = (TextView) container.findViewById(R.id.merchant_tv_start_time);
        titleView = (TextView) container.findViewById(R.id.merchant_tv_title);

        datePicker = (DateTimePickerView) container.findViewById(R.id.merchant_custom_dtpv_date);
        bottomContainer = (FrameLayout) container.findViewById(R.id.merchant_fl_bottom_container);

        // close button
        TextView closeButton = (TextView) container.findViewById(R.id.merchant_custom_rfiv_close);
        closeButton.setOnClickListener(view -> DatePickerRangeDialog.this.onCloseClick(view));

        startTimeTitle.setText(R.string.merchant_date_picker_dialog_start_time);

        // start content config
        buildStartButtons();

        // end content config
        buildEndButtons();

        // init selected date
        onDateChanged(selectedDate);

        // selectionMode still holds its initial MODE_START, so the onDateChanged call above
        // replaced selectedDate with a clone of itself, detaching it from the caller's Calendar
        // before the picker starts changing it.
        switchMode(MODE_START);
    }

    /**
     * Moves to the end step; switchMode derives the end bounds from whatever start is selected at
     * this moment.
     */
    private void onNextClick(View v) {
        switchMode(MODE_END);
    }

    /**
     * Returns to the start step; endDate is kept and is clamped again when Next is tapped.
     */
    private void onPreviousClick(View v) {
        switchMode(MODE_START);
    }

    /**
     * Both ends are widened to whole days. For example, a start of day D at 14:20 and an end of
     * day D+2 at 09:00 give D 00:00:00.000 and D+2 23:59:59. For the end, set leaves MILLISECOND as
     * getInstance() read it. The dialog stays open, and the listener decides whether to dismiss.
     */
    private void onConfirmClick(View v) {
        // start of the first day, end of the last day
        Calendar start = Calendar.getInstance();
        start.set(selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH),
                0, 0, 0);
        start.set(Calendar.MILLISECOND, 0);

        Calendar end = Calendar.getInstance();
        end.set(endDate.get(Calendar.YEAR),
                endDate.get(Calendar.MONTH),
                endDate.get(Calendar.DAY_OF_MONTH),
                23, 59, 59);

        // callback
        if (completeListener != null) {
            completeListener.onComplete(DatePickerRangeDialog.this, start, end);
        }
    }

    /**
     * Only reports the tap; dismissing is left to the listener.
     */
    private void onCloseClick(View v) {
        if (closeListener != null) {
            closeListener.onClick(DatePickerRangeDialog.this);
        }
    }

    /**
     * Creates a new DialogPage on each call, with a vertical push handler and a destroy hook,
     * initialises it with the DatePickerPage model and pushes it onto the host.
     */
    public void show() {
        DialogPage page = new DialogPage() {
            @Override
            public ControllerChangeHandler getPushHandler() {
                return new com.didi.app.nova.skeleton.conductor.changehandler.DefaultVerticalChangeHandler(false);
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                // super.onDestroy runs first, then the listener receives this page.
                if (destroyListener != null) {
                    destroyListener.onDialogDestroy(this);
                }
            }
        };

        // init
        page.init(this.page);

        // push page
        host.pushPage(page);
    }

    /**
     * Stores a clone, so later changes to the Calendar the picker passes in do not alter the
     * stored date; selectionMode decides which end of the range is updated.
     */
    private void onDateChanged(Calendar calendar) {
        if (selectionMode == MODE_START) {
            selectedDate = (Calendar) calendar.clone();
        } else {
            endDate = (Calendar) calendar.clone();
        }
    }

    /**
     * Sets up the shared picker and the visible views for one step. On MODE_END it also computes
     * rangeStart and rangeEnd and clamps endDate into them.
     */
    private void switchMode(int newMode) {
        selectionMode = newMode;

        // reset first
        datePicker.setOnSelectedDateChangedListener(null);

        if (selectionMode == MODE_START) {
            endStepContainer.setVisibility(View.GONE);
            startStepContainer.setVisibility(View.VISIBLE);

            startTimeTitle.setVisibility(View.GONE);
            startTimeView.setVisibility(View.GONE);
            titleView.setText(R.string.merchant_date_picker_dialog_start_time);

            // The start step allows any day from minDate to maxDate, whatever dateRange is.
            datePicker.setStartDate(minDate);
            datePicker.setEndDate(maxDate);
            datePicker.setSelectedDate(selectedDate);
        } else {
            endStepContainer.setVisibility(View.VISIBLE);
            startStepContainer.setVisibility(View.GONE);

            startTimeTitle.setVisibility(View.VISIBLE);
            startTimeView.setVisibility(View.VISIBLE);
            titleView.setText(R.string.merchant_date_picker_dialog_end_time);
            // getFullLocalDate is given seconds, so the millisecond time is divided by 1000.
            startTimeView.setText(LocalizationUtils.DateUtils.getFullLocalDate(selectedDate.getTimeInMillis() / 1000L));

            rangeStart = (Calendar) selectedDate.clone();
            // With a positive dateRange and more than dateRange days between start and maxDate,
            // the end is capped at start plus dateRange days. For example, dateRange 7 and a start
            // at 10:00 give a bound 7 days later at 10:00. In every other case the bound is
            // maxDate.
            if (dateRange > 0) {
                if (TimeUtil.daysBetween(selectedDate, maxDate) > dateRange) {
                    Calendar ret = Calendar.getInstance();
                    ret.setTimeInMillis(selectedDate.getTimeInMillis() + TimeUtil.daysToSeconds(dateRange) * 1000L);
                    rangeEnd = ret;
                } else {
                    rangeEnd = (Calendar) maxDate.clone();
                }
            } else {
                rangeEnd = (Calendar) maxDate.clone();
            }

            // keep the selected end date inside [rangeStart, rangeEnd]
            if (endDate == null) {
                // On the first visit to the end step, the end begins on the chosen start date.
                endDate = (Calendar) rangeStart.clone();
            } else {
                // For example, if the start moves to day D+5 and the previous end was D+3,
                // TimeUtil.compareDay sends the end to D+5. With dateRange 7 and a previous end of
                // D+20, the end is cut to D+12, the capped rangeEnd.
                if (TimeUtil.compareDay(rangeStart, endDate) > 0) {
                    // rangeStart is a clone of selectedDate, so this is the same day as
                    // rangeStart.
                    endDate = (Calendar) selectedDate.clone();
                }
                if (TimeUtil.compareDay(rangeEnd, endDate) < 0) {
                    endDate = (Calendar) rangeEnd.clone();
                }
            }

            // From here on the picker offers only days between the start and the capped end.
            datePicker.setStartDate(rangeStart);
            datePicker.setEndDate(rangeEnd);
            datePicker.setSelectedDate(endDate);
        }

        datePicker.setOnSelectedDateChangedListener(calendar ->
                DatePickerRangeDialog.this.onDateChanged(calendar));
    }

    @SuppressLint("MemberName")
    public static class Builder {

        private Calendar startDate;
        private Calendar endDate;
        private Calendar selectedDate;
        private int dateRange;
        private OnCompleteListener completeListener;
        private OnClickListener closeListener;
        private OnDialogDestroyListener onDialogDestroyListener;

        /**
         * set start date
         *
         * @param startDate start date
         */
        public Builder setStartDate(Calendar startDate) {
            this.startDate = startDate;
            return this;
        }

        /**
         * set end date
         *
         * @param endDate end date
         */
        public Builder setEndDate(Calendar endDate) {
            this.endDate = endDate;
            return this;
        }

        /**
         * set complete listener
         *
         * @param completeListener complete listener
         */
        public Builder setOnCompleteListener(OnCompleteListener completeListener) {
            this.completeListener = completeListener;
            return this;
        }

        /**
         * 设置关闭按钮监听器
         *
         * @param closeListener close button listener
         */
        public Builder setOnCloseListener(OnClickListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        /**
         * set Dialog Destroy Lister
         *
         * @param onDialogDestroyListener lister
         */
        public Builder setOnDialogDestroyListener(OnDialogDestroyListener onDialogDestroyListener) {
            this.onDialogDestroyListener = onDialogDestroyListener;
            return this;
        }

        /**
         * 设置默认选中时间
         *
         * @param selectedDate select date
         */
        public Builder setSelectedDate(Calendar selectedDate) {
            this.selectedDate = selectedDate;
            return this;
        }

        /**
         * set the maximum number of days the end date may lie after the start date
         *
         * @param dateRange days, 0 or less for no limit
         */
        public Builder setDateRange(int dateRange) {
            this.dateRange = dateRange;
            return this;
        }

        /**
         * build a date picker dialog
         *
         * @param context context
         * @param host    dialog controller
         * @return date picker dialog
         */
        public DatePickerRangeDialog build(Context context, DialogController host) {
            // Without a start date the range begins now, read from LocalizationUtils in seconds
            // and converted to milliseconds.
            if (startDate == null) {
                startDate = Calendar.getInstance();
                startDate.setTimeInMillis(LocalizationUtils.DateUtils.getCurrentTimestampSeconds() * 1000L);
            }

            // set default value
            if (endDate == null) {
                // Defaults are clones of startDate, so when none are given the range and the
                // preselected date cover a single day.
                endDate = (Calendar) startDate.clone();
            }
            if (selectedDate == null) {
                selectedDate = (Calendar) startDate.clone();
            }

            return new DatePickerRangeDialog(context, host, this);
        }
    }
}

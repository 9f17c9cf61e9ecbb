/*
 * Date and time picker popup in the global look: it styles three columns, adds a "now" choice and
 * turns selected indexes and labels into epoch milliseconds. addNowOption, getTimeMillis and
 * getPickerContainerId are overrides of TimePickerBase hooks, while this class adds the title bar.
 * onCreate applies the column style, and onViewCreated wires the title bar after the superclass
 * has built the view. Title and message set early are stored and applied in setupTitleBar.
 */
package com.didi.sdk.view.picker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.util.StringUtils;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;

import java.util.Calendar;
import java.util.List;

/** A date time picker with date ~ minute resolution. */
@SuppressWarnings("unused")
public class TimePickerGlobal extends TimePickerBase {

    public CommonPopupTitleBar titleBar;
    public CharSequence title;
    public String message;

    /**
     * Looks up every view from the inflated root, applies the pending title and message, and
     * always uses the global look; both confirm controls run onConfirm then dismiss.
     */
    private void setupTitleBar(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        final TextView titleBarTwo = view.findViewById(R.id.title_bar2);
        View rlRoot = view.findViewById(R.id.rl_root);
        View containerTitleBar = view.findViewById(R.id.containertitle_bar);
        if (title != null) {
            titleBar.setTitle(title.toString());
            titleBarTwo.setText(title.toString());
        }
        if (!TextUtils.isEmpty(message))
            titleBar.setMessage(message);
        titleBar.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerGlobal.this.onConfirm();
                dismiss();
            }
        });

        final TextView tvConfirm = view.findViewById(R.id.tv_confirm2);
        view.findViewById(R.id.imageClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


            titleBar.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.VISIBLE);
            containerTitleBar.setVisibility(View.VISIBLE);
            rlRoot.setBackgroundResource(R.drawable.globalcommon_dialog_bg_shape);


        view.findViewById(R.id.tv_confirm2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerGlobal.this.onConfirm();
                dismiss();
            }
        });

        titleBar.setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public List<TreeNode2<TextItem>> addNowOption(List<TreeNode2<TextItem>> treeNodeList) {
        TreeNode2<TextItem> nowTree = new TreeNode2<TextItem>(new TextItem(getResources().getString(R.string.now)));
        treeNodeList.get(0).children.add(0, nowTree);
        return treeNodeList;
    }

    @Override
    public int getPickerContainerId() {
        return R.id.time_picker;
    }

    @Override
    public long getTimeMillis(Calendar resetTime, List<TextItem> columnData, int[] selectedIndexes) {
        if (selectedIndexes.length > 1 && selectedIndexes[0] == 0 && selectedIndexes[1] == 0) {
            return 0;
        }

        Calendar calendar = calendarProvider.getCalendar();
        // The first index counts days from the provider's calendar, e.g. index 2 gives two days
        // later.
        calendar.add(Calendar.DATE, selectedIndexes[0]);

        // A non-digit label leaves the hour as the calendar had it. Example: indexes {1, 3, 2}
        // with labels "14" and "30" give one day after the provider's date at 14:30, seconds
        // unchanged.
        if (columnData.size() > 1 && StringUtils.isDigits(columnData.get(1).getLabel())) {
            calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(columnData.get(1).getLabel()));
        }

        if (columnData.size() > 2 && StringUtils.isDigits(columnData.get(2).getLabel())) {
            calendar.set(Calendar.MINUTE, Integer.valueOf(columnData.get(2).getLabel()));
        }

        return calendar.getTimeInMillis();
    }

    /**
     * An empty message, or one set before the title bar exists, is only stored.
     */
    public void setMessage(String message) {
        if (titleBar != null && !TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        } else {
            this.message = message;
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Column weights 2, 1, 1, hour and minute suffixes on the second and third columns, a
        // digits-only pattern as the second column's suffix scope, and 25 dp of vertical padding
        // converted to pixels.
        this.applyStyle(new Style.Builder()
                .setWeight(2, 1, 1)
                .setSuffix("", getString(R.string.time_picker_hour), getString(R.string.time_picker_min))
                .setSuffixScope("", "^[0-9]*$", "")
                .setPaddingVertical(PickerBase.dp2px(getContext(), 25.0F), PickerBase.dp2px(getContext(), 25.0F))
                .build());
    }
    /**
     * Updates both title views once the title bar exists; before that, or for a null title, it is
     * only stored.
     */
    public void setTitle(CharSequence title) {
        if (titleBar != null && title != null) {
            titleBar.setTitle(title.toString());
            ((TextView) rootView.findViewById(R.id.title_bar2)).setText(title.toString());
        } else {
            this.title = title;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.picker_local_global;
    }

    @Override
    public void onViewCreated() {
        // The superclass must build rootView first, since setupTitleBar finds every view through
        // it.
        super.onViewCreated();
        setupTitleBar(rootView);
    }
}

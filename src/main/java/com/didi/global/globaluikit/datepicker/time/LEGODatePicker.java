package com.didi.global.globaluikit.datepicker.time;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.didi.global.globaluikit.button.R;
import com.didi.global.globaluikit.datepicker.DatePickerListener;
import com.didi.global.globaluikit.drawer.LEGOAbsDrawer;

import java.util.Calendar;

import ui.richinfo.RichInfoPanel;

/**
 * A bottom drawer with a day picker: the panel gives the title and the first and last day
 * (startTime, endTime; 0 leaves that end open); confirming tells the listener and closes.
 */
public class LEGODatePicker extends LEGOAbsDrawer {

    public final RichInfoPanel infoPanel;
    public final DatePickerListener pickerListener;

    public LEGODatePicker(Context context, RichInfoPanel infoPanel, DatePickerListener pickerListener) {
        super(context);
        this.infoPanel = infoPanel;
        this.pickerListener = pickerListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.p04_lego_date_picker;
    }

    @Override
    public boolean canShow() {
        TextView title = findViewById(R.id.p04_date_picker_title);
        final DatePicker picker = findViewById(R.id.p04_date_picker);
        if (infoPanel != null) {
            infoPanel.titleInfo.bindView(title);
            if (infoPanel.startTime > 0) {
                picker.setMinDate(infoPanel.startTime);
            }
            if (infoPanel.endTime > 0) {
                picker.setMaxDate(infoPanel.endTime);
            }
        }
        setCloseOnBgClick(true);
        findViewById(R.id.p04_date_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar day = Calendar.getInstance();
                day.clear();
                day.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                if (pickerListener != null) {
                    pickerListener.onDatePicked(day.getTimeInMillis());
                }
                dismiss();
            }
        });
        return true;
    }
}

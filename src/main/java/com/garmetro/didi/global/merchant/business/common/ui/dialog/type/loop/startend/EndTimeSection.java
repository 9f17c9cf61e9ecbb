/*
 * Second step of the start and end picker. It gives its base class the end step's label, buttons,
 * column titles and item lists. The label shows the time already picked in the first step. The two
 * buttons run the onPrevious and onConfirm callbacks that FactoryStartEnd sets in create.
 */
package com.garmetro.didi.global.merchant.business.common.ui.dialog.type.loop.startend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetro.didi.global.merchant.R;

import java.util.ArrayList;
import java.util.List;

import com.didi.app.nova.support.util.ViewUtils;

import dialog.DialogViews;

import ui.startend.AbstractStartEndDialog;

import widget.MenuEntry;

public class EndTimeSection extends AbstractStartEndDialog {
    /**
     * Either callback may be null, and then the matching run method does nothing.
     */
    public Runnable onPrevious, onConfirm;

    private void runPrevious(View v) {
        if (onPrevious != null) onPrevious.run();
    }

    @Override
    public View createLabelView(Context context, LinearLayout vgRoot, DialogStartEnd model) {
        LinearLayout vgLabel = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.merchant_dialog_title_start_end_end, vgRoot, false);
        TextView tvTitle = vgLabel.findViewById(R.id.merchant_tv_title);
        tvTitle.setText(context.getString(R.string.merchant_store_manage_business_time_end_time_label));
        // The close control is hidden when the model is not checked.
        if (!model.isChecked()) ViewUtils.setGone(vgLabel.findViewById(R.id.merchant_custom_close));
        // Reads the first step's current indexes, so the start picker must hold a selection when
        // this label is built. For example, start entries 09 and 30 display as 09:30.
        DialogStartEnd.SelectionData data=model.getSelection();
        TextView tvStartTime = vgLabel.findViewById(R.id.merchant_tv_start_time);
        tvStartTime.setText(data.mStartLeft+":"+data.mStartRight);
        return vgLabel;
    }

    @Override
    public List<MenuEntry> createButtons(Context context) {
        List<MenuEntry> items=new ArrayList<>();
        // The two buttons differ in the second argument: a fixed grey style for Previous and the
        // shared DialogViews style for Confirm. Both pass Integer.MIN_VALUE as the third argument,
        // the same value as DialogList.NO_RESOURCE.
        items.add(new MenuEntry(context.getString(R.string.merchant_common_previous_step), "BUTTON_TEXT_GREY", Integer.MIN_VALUE,  this::runPrevious));
        items.add(new MenuEntry(context.getString(R.string.merchant_common_confirm), DialogViews.buttonTextStyle(), Integer.MIN_VALUE, this::runConfirm));
        return items;
    }

    @Override
    public String getStartValue(DialogStartEnd model) {
        // The end step's column titles reuse the model's left and right titles.
        return model.getLeftTitle();
    }

    @Override
    public String getEndValue(DialogStartEnd model) {
        return model.getRightTitle();
    }

    @Override
    public List<String> getStartItems(DialogStartEnd model) {
        // The end step takes its columns from the end lists, matching what getSelection and
        // confirm read.
        return model.getEndLeftItems();
    }

    @Override
    public List<String> getEndItems(DialogStartEnd model) {
        return model.getEndRightItems();
    }

    public final void runConfirm(View v) {
        if (onConfirm != null) onConfirm.run();
    }

    public void setOnConfirm(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }

    public void setOnPrevious(Runnable onPrevious) {
        this.onPrevious = onPrevious;
    }
}

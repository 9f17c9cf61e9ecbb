/*
 * Builds the view for a sheet offering a radio choice. It inflates a layout with a title and a
 * GORadioGroup, and each getRootView call finds those views, sets the title if it is non-empty,
 * and hands the options and selection listener to the group.
 */
package com.didi.global.globalone.sheet;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.didi.global.globalone.R;
import com.didi.global.globalone.radio.GORadioGroup;

import java.util.List;

public class RadioSheetView {

    public Context context;
    public TextView titleView;
    public GORadioGroup radioGroup;
    public String title;
    public List<String> options;
    public View rootView;
    public GORadioGroup.OnGORadioGroupSelectChangeListener selectListener;

    public RadioSheetView(Context context, String title,
                   List<String> options,
                   GORadioGroup.OnGORadioGroupSelectChangeListener selectListener) {
        this.context = context;
        this.title = title;
        this.options = options;
        this.selectListener = selectListener;
        inflateView();
    }

    public View getRootView() {
        // The lookups run first because bindTitle and bindData use the fields they set.
        buildView();
        return rootView;
    }

    public final void bindViews() {
        titleView = findViewById(R.id.go_sheet_title);
        radioGroup = findViewById(R.id.go_sheet_radio_group);
    }

    public final <T extends View> T findViewById(int resId) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(resId);
    }

    public final void bindData() {
        // Runs on every getRootView call, so the group receives the same options and listener each
        // time.
        radioGroup.setRadioData(options);
        radioGroup.setGORadioGroupSelectChangeListener(selectListener);
    }

    public final void bindTitle() {
        // An empty or null title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public final void inflateView() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.go_sheet_radiogroup_layout, null);
        }
    }

    public final void buildView() {
        bindViews();
        bindTitle();
        bindData();
    }
}

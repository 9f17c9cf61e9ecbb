/*
 * Builds the view for a full-screen sheet from an inflated layout with one title view, and each
 * getRootView call looks the title up again and fills it.
 */
package com.didi.global.globalone.sheet;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.didi.global.globalone.R;
import com.didi.global.globalone.font.size_adapter.CustomFontSizeTextView;

public class FullscreenSheetView {

    public Context context;
    public View rootView;
    public TextView titleView;
    public String title;

    public FullscreenSheetView(Context context, String title) {
        this.context = context;
        this.title = title;
        // Inflated once here; later calls to inflateView keep the existing root.
        inflateView();
    }

    public View getRootView() {
        buildView();
        return rootView;
    }

    public final void bindViews() {
        titleView = findViewById(R.id.fullscreen_sheet_title);
    }

    public final <T extends View> T findViewById(int resId) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(resId);
    }

    public final void bindTitle() {
        // With no title the layout's own text stays. Otherwise the title view must be a
        // CustomFontSizeTextView or the cast throws, and it is given a default font size of 18.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            ((CustomFontSizeTextView)titleView).setDefaultFontSize(18f);
        }
    }

    public final void inflateView() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.go_fullscreen_sheet_layout, null);
        }
    }

    public final void buildView() {
        bindViews();
        bindTitle();
    }
}

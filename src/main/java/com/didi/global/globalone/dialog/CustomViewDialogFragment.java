/*
 * Dialog panel whose content is a caller-supplied view, wrapped in a layout with 20 dp rounded
 * corners. wrapInRoundLayout must run before the panel asks createContentView for its view.
 */
package com.didi.global.globalone.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.didi.global.globaluikit.widget.RoundCornerRelativeLayout;

import app.util3.DensityUtils;

public class CustomViewDialogFragment extends DialogPanelFragment {

    /**
     * Set only by wrapInRoundLayout. It stays null until that is called.
     */
    public View contentView;

    public CustomViewDialogFragment() {
    }

    public static CustomViewDialogFragment create() {
        return new CustomViewDialogFragment();
    }

    /**
     * wrap your view in a rounded layout.
     *
     * @param view a custom view to display
     */

    public void wrapInRoundLayout(View view) {
        RoundCornerRelativeLayout wrapperLayout = new RoundCornerRelativeLayout(view.getContext());
        // Width -1 (MATCH_PARENT) and height -2 (WRAP_CONTENT), so the wrapper fills the width and
        // fits the view's height.
        wrapperLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        wrapperLayout.setRadius(DensityUtils.dpToPx(view.getContext(), 20.0f));
        // check if the view has parent
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The view is detached from any old parent first, because addView throws for a view that
        // already has one.
        wrapperLayout.addView(view);
        contentView = wrapperLayout;
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Returns null if wrapInRoundLayout was never called.
        return contentView;
    }
}

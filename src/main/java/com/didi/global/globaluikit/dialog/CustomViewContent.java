/*
 * Dialog content that shows a caller-supplied view inside a rounded container with 20dp corners.
 * setCustomView must run before createContentView, which returns that same wrapper on every call
 * and null if no view has been set.
 */
package com.didi.global.globaluikit.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.util3.DensityUtils;
import com.didi.global.globaluikit.widget.RoundCornerRelativeLayout;

public class CustomViewContent extends DialogContent {
    public View contentView;

    public static CustomViewContent create(){
        return new CustomViewContent();
    }

    public void setCustomView(View view){
        RoundCornerRelativeLayout layout = new RoundCornerRelativeLayout(view.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setRadius(DensityUtils.dp2px(view.getContext(), 20.0F));
        // A view can have only one parent, and addView throws if it still has one, so the view is
        // first detached from its old parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        layout.addView(view);
        contentView = layout;
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        return contentView;
    }
}

/*
 * Builds the view for an action sheet from one inflated layout that holds a title text, a button
 * group and a cancel view. The constructor inflates the layout once. Each getRootView call then
 * looks up the child views, shows or hides the title, and sets the button group's top margin from
 * that visibility, so these steps must run in that order.
 */
package com.didi.global.globalone.sheet;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util3.DensityUtils;

import com.didi.global.globalone.R;
import com.didi.global.globalone.button.GOButton;

import java.util.List;

public class ActionSheetView {

    public Context context;

    public TextView contentText;
    public LinearLayout buttonGroup;
    public TextView cancelButtonView;
    public List<GOButton.Config> buttons;
    public String cancelLabel;

    public String title;
    public View rootView;

    public ActionSheetView(Context context, String title, List<GOButton.Config> buttons,
                    String cancelLabel) {
        this.context = context;
        this.title = title;
        this.buttons = buttons;
        this.cancelLabel = cancelLabel;
        // Inflating here lets findViewById work right after construction, but the view fields stay
        // null until getRootView has run.
        inflateView();
    }

    public View getRootView() {
        // Runs the full bind on every call, so repeated calls redo the lookups and reapply the
        // title and margin to the same root view.
        buildView();
        return rootView;
    }

    public final void bindViews() {
        contentText = findViewById(R.id.content);
        buttonGroup = findViewById(R.id.button_group);
        cancelButtonView = findViewById(R.id.cancel_action);
    }

    public final <T extends View> T findViewById(int resId) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(resId);
    }

    public final void adjustTopMargin() {
        LinearLayout.LayoutParams params
                = (LinearLayout.LayoutParams) buttonGroup.getLayoutParams();
        // Relies on bindContent having already set the visibility: with a title the gap is 4dp,
        // and without one it is 20dp, each converted to pixels for this context.
        if (contentText.getVisibility() == View.VISIBLE) {
            params.topMargin = DensityUtils.dip2px(context, 4);
        } else {
            params.topMargin = DensityUtils.dip2px(context, 20);
        }
        buttonGroup.setLayoutParams(params);
    }

    public final void bindContent() {
        if (!TextUtils.isEmpty(title)) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(title);
        } else {
            contentText.setVisibility(View.GONE);
        }
    }

    public final void inflateView() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.go_sheet_action_view_layout, null);
        }
    }

    public final void buildView() {
        bindViews();
        bindContent();
        adjustTopMargin();
    }
}

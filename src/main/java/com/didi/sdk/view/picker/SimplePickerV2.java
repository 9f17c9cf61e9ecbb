/*
 * Same popup as SimplePickerV1, but always in the global look: the title bar is hidden while the
 * separate confirm button, its container and the global background are shown. Pending title and
 * message are applied in bindViews, which onViewCreated runs after the superclass has built the
 * wheels, and the wheel container is then moved into the time_picker frame. Confirm controls run
 * onConfirm and dismiss; the close icon and left title button only dismiss.
 */
package com.didi.sdk.view.picker;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;

/**
 * Simple Picker. Contains CommonPopupTitleBar and picker wheels.
 *
 */
@SuppressWarnings("unused")
public class SimplePickerV2<T extends PickerItem> extends PickerBaseTree<T> {

    public CommonPopupTitleBar titleBar;
    public CharSequence title;
    public String message;

    /**
     * Static entry point so the click listeners can reach the private confirmSelection.
     */
    public static  void confirm(SimplePickerV2 picker){
        picker.confirmSelection();
    }

    private void bindViews(View view) {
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
               confirm(SimplePickerV2.this);
            }
        });

        final TextView tvConfirm = view.findViewById(R.id.tv_confirm2);
        view.findViewById(R.id.imageClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


            // No mode check here; the global look is applied unconditionally.
            titleBar.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.VISIBLE);
            containerTitleBar.setVisibility(View.VISIBLE);
            rlRoot.setBackgroundResource(R.drawable.globalcommon_dialog_bg_shape);


        view.findViewById(R.id.tv_confirm2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm(SimplePickerV2.this);
            }
        });

        titleBar.setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        FrameLayout pickerContainer = view.findViewById(R.id.time_picker);
        pickerContainer.addView(this.wheelContainer);
    }

    private void confirmSelection() {
        onConfirm();
        dismiss();
    }

    /**
     * An empty message, or one set before bindViews, is only stored.
     */
    public void setMessage(String message) {
        if (titleBar != null && !TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        } else {
            this.message = message;
        }
    }

    /**
     * A null title, or one set before bindViews, is only stored; otherwise both title views are
     * updated.
     */
    public void setTitle(CharSequence title) {
        if (titleBar != null && title != null) {
            titleBar.setTitle(title.toString());
            TextView titleBarTwo = this.rootView.findViewById(R.id.title_bar2);
            titleBarTwo.setText(title.toString());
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
        // super.onViewCreated builds the wheels first, so bindViews can move the filled wheel
        // container into place.
        super.onViewCreated();
        this.bindViews(this.rootView);

    }
}

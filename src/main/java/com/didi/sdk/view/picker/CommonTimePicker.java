/*
 * A time picker popup with the same title bar (title, subtitle, close icon) and confirm button as
 * the simple picker, but with no right button, custom view or confirm-enabled switch. Setters
 * store values in fields and apply them to views only once setupViews has found those views;
 * setupViews then reapplies the stored values, so values set earlier still appear.
 */
package com.didi.sdk.view.picker;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.util.StringUtils;

public class CommonTimePicker extends PickerBaseTime {
    public String titleText, subtitleText, confirmText;
    public Drawable confirmBackground, background;
    public TextView titleView, subtitleView, confirmView;
    public CloseListener closeListener;

    /**
     * 设置确认键背景
     *
     * @param drawable 背景
     */
    public void setConfirmBackground(Drawable drawable) {
        confirmBackground = drawable;
        // A null drawable keeps the current background; setupViews applies the stored one before
        // the base setup.
        if (confirmView != null && drawable != null) {
            confirmView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Empty text leaves the text already in the view unchanged.
     */
    private void updateConfirmText() {
        if (confirmView != null && !StringUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
    }

    /**
     * 设置确认键文本
     *
     * @param text 文本
     */
    public void setConfirmText(String text) {
        confirmText = text;
        updateConfirmText();
    }

    /**
     * An empty subtitle hides the view instead of showing blank text.
     */
    private void updateSubtitle() {
        if (subtitleView != null) {
            if (!StringUtils.isEmpty(subtitleText)) {
                subtitleView.setText(subtitleText);
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                subtitleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置副标题
     *
     * @param text 文本
     */
    public void setSubtitle(String text) {
        subtitleText = text;
        updateSubtitle();
    }

    /**
     * 设置关闭监听器
     *
     * @param listener 监听器
     */
    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    /**
     * 设置背景
     *
     * @param drawable 背景
     */
    public void setBackground(Drawable drawable) {
        background = drawable;
        // rootView may be null before setupViews; the stored drawable is applied again after the
        // base setup.
        if (rootView != null && drawable != null) {
            rootView.setBackground(drawable);
        }
    }

    private void updateTitle() {
        if (titleView != null && !StringUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
    }

    /**
     * 设置标题
     *
     * @param text 文本
     */
    public void setTitle(String text) {
        titleText = text;
        updateTitle();
    }

    @Override
    public void setupViews() {
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.v_unified_popup_titlebar, null);
        setCustomViewLayout(titleView);
        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.v_unified_popup_bottom, null);
        setBottomLayout(bottomView);

        this.titleView = (TextView) titleView.findViewById(R.id.tv_dialog_title);
        this.subtitleView = (TextView) titleView.findViewById(R.id.tv_dialog_subtitle);
        this.confirmView = (TextView) bottomView.findViewById(R.id.tv_dialog_confirm);

        titleView.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, then the close listener is told.
                dismiss();
                if (closeListener != null) {
                    closeListener.onCloseClick();
                }
            }
        });
        setConfirmBackground(confirmBackground);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
                dismiss();
            }
        });
        // Background, title, subtitle and confirm text are reapplied after the base setup, so
        // values set before the views existed still show.
        super.setupViews();
        setBackground(background);
        updateTitle();
        updateSubtitle();
        updateConfirmText();
    }
}

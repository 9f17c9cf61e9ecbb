package com.didi.soda.web.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.title.TitleAttr;
import com.didi.app.nova.skeleton.title.TitleBarAttr;
import com.didi.app.nova.skeleton.title.TitleBarDelegate;
import com.didi.app.nova.skeleton.title.TitleItemAttr;

/**
 * The web page's own title bar: back, close, the title, and the "more" button.
 */
public class WebPageTitleBar extends LinearLayout implements TitleBarDelegate {

    private final TextView backBtn;
    private final TextView closeBtn;
    private final TextView titleView;
    private final TextView moreBtn;

    public WebPageTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backBtn = addText("<");
        closeBtn = addText("\u00d7");
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        moreBtn = addText("\u22ee");
        closeBtn.setVisibility(GONE);
        moreBtn.setVisibility(GONE);
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(24, 16, 24, 16);
        addView(view);
        return view;
    }

    public void setTitleName(String title) {
        titleView.setText(title);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        backBtn.setOnClickListener(listener);
    }

    public void setTitleBarBgColor(int color) {
        setBackgroundColor(color);
    }

    public void setTitleBarTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setBackImageColor(int color) {
        backBtn.setTextColor(color);
    }

    public void setCloseBtnVisibility(int visibility) {
        closeBtn.setVisibility(visibility);
    }

    public void setCloseBtnListener(View.OnClickListener listener) {
        closeBtn.setOnClickListener(listener);
    }

    public void setMoreBtnVisibility(int visibility) {
        moreBtn.setVisibility(visibility);
    }

    public void setOnMoreClickListener(View.OnClickListener listener) {
        moreBtn.setOnClickListener(listener);
    }

    @Override
    public void setStyle(TitleBarAttr attr) {
    }

    @Override
    public void setTitle(@Nullable TitleAttr attr) {
        setTitleName(attr == null ? "" : attr.title);
    }

    @Override
    public void setLeft(@Nullable TitleItemAttr... attrs) {
    }

    @Override
    public void setRight(@Nullable TitleItemAttr... attrs) {
    }

    @Override
    public void setHidden(boolean hide) {
        setVisibility(hide ? GONE : VISIBLE);
    }
}

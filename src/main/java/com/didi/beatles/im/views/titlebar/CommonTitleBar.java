package com.didi.beatles.im.views.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.beatles.im.library.R;

/**
 * The IM pages' title bar: a back button on the left and the title in the middle.
 */
public class CommonTitleBar extends RelativeLayout {

    private ImageView mLeftImg;
    private TextView mTitleTv;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resetLayout(R.layout.im_common_title_bar);
    }

    public void resetLayout(int layoutId) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        mLeftImg = findViewById(R.id.common_title_bar_left_img);
        mTitleTv = findViewById(R.id.common_title_bar_middle_tv);
    }

    public void setTitle(String title) {
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    public void setLeftBackListener(View.OnClickListener listener) {
        if (mLeftImg != null) {
            mLeftImg.setOnClickListener(listener);
        }
    }
}

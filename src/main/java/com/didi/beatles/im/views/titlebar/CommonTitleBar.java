package com.didi.beatles.im.views.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.beatles.im.access.style.custom.IMTitleCusView;
import com.didi.beatles.im.access.utils.IMBusinessConfig;
import com.didi.beatles.im.library.R;
import com.didi.beatles.im.resource.IMResource;

/**
 * The IM pages' title bar: a back button on the left and the title in the middle.
 */
public class CommonTitleBar extends RelativeLayout {

    private ImageView mLeftImg;
    private TextView mTitleTv;
    private TextView mSubTitleTv;
    private TextView mTagTv;
    private View mRightRl;
    private ImageView mRightImg;
    private TextView mRightTv;
    private TextView mRightBottomTv;
    private ImageView mSecondRightIv;
    private IMTitleCusView mTitleCusView;
    private IMBusinessConfig mTitleConfig;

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
        mSubTitleTv = findViewById(R.id.common_title_bar_sub_tv);
        mTagTv = findViewById(R.id.common_title_bar_tag_tv);
        mRightRl = findViewById(R.id.common_title_bar_right_rl);
        mRightImg = findViewById(R.id.common_title_bar_right_iv);
        mRightTv = findViewById(R.id.common_title_bar_right_tv);
        mRightBottomTv = findViewById(R.id.common_title_bar_right_bottom_tv);
        mSecondRightIv = findViewById(R.id.common_title_bar_two_right_iv);
    }

    /**
     * The default layout of the bar.
     */
    public void initResource() {
        resetLayout(R.layout.im_common_title_bar);
    }

    public void setTitleCusView(IMTitleCusView titleCusView) {
        mTitleCusView = titleCusView;
    }

    public void setTitleConfig(IMBusinessConfig config) {
        mTitleConfig = config;
    }

    public void setTitleBackground(int colorRes) {
        setBackgroundColor(IMResource.getColor(colorRes));
    }

    public void setTitleTag(String tag) {
        setTextOrHide(mTagTv, tag);
    }

    public void setSubTitle(String subTitle) {
        setTextOrHide(mSubTitleTv, subTitle);
    }

    public void hideRightImg() {
        if (mRightImg != null) {
            mRightImg.setVisibility(GONE);
        }
    }

    public void setRightImg(int resId) {
        if (mRightImg != null) {
            mRightImg.setImageResource(resId);
            mRightImg.setVisibility(VISIBLE);
        }
    }

    public ImageView getRightImg() {
        return mRightImg;
    }

    public TextView getRightTextView() {
        return mRightTv;
    }

    public void setRightImgBottomText(String text) {
        setTextOrHide(mRightBottomTv, text);
    }

    public void setRightRlClickListener(View.OnClickListener listener) {
        if (mRightRl != null) {
            mRightRl.setOnClickListener(listener);
        }
    }

    public void setRightClickListener(View.OnClickListener listener) {
        if (mRightImg != null) {
            mRightImg.setOnClickListener(listener);
        }
    }

    public void setSecondRightImg(int resId, View.OnClickListener listener) {
        if (mSecondRightIv != null) {
            mSecondRightIv.setImageResource(resId);
            mSecondRightIv.setVisibility(VISIBLE);
            mSecondRightIv.setOnClickListener(listener);
        }
    }

    public ImageView getSecondRightIv() {
        return mSecondRightIv;
    }

    private static void setTextOrHide(TextView view, String text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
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
